// Stand-in for com.google.firebase:firebase-auth's OAuthCredential: the tokens of an OAuth
// provider sign-in (Apple, Twitter), kept as given.
package com.google.firebase.auth;

/**
 * Keeps the provider and tokens as given; unlike Firebase's abstract class, this one has a public
 * constructor.
 */
public class OAuthCredential extends AuthCredential {
    private final String provider;
    private final String idToken;
    private final String accessToken;
    private final String secret;

    public OAuthCredential(String provider, String idToken, String accessToken, String secret) {
        this.provider = provider;
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.secret = secret;
    }

    @Override
    public String getProvider() {
        return provider;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getSecret() {
        return secret;
    }
}
