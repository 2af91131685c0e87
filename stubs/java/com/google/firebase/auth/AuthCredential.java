// Stand-in for com.google.firebase:firebase-auth's AuthCredential: the credential a provider
// sign-in returns. Only what the app reads.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();
}
