// Stand-in for com.google.firebase:firebase-auth's FederatedAuthProvider: a provider that signs in
// through its own web flow (OAuthProvider).
package com.google.firebase.auth;

public abstract class FederatedAuthProvider {
    public abstract String getProviderId();
}
