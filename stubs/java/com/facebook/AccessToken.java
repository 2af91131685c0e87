// Stand-in for com.facebook:facebook-core's AccessToken: the token string of a Facebook login, and
// the device's current one (what the Facebook app holds for its signed-in user; none by default).
package com.facebook;

public class AccessToken {
    private static AccessToken currentAccessToken;

    private final String token;

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
