// Stand-in for com.facebook:facebook-core's AccessToken: the token string of a Facebook login.
package com.facebook;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
