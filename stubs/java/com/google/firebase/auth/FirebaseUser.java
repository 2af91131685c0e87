// Stand-in for com.google.firebase:firebase-auth's FirebaseUser: the signed-in user's profile as
// the provider gave it.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String displayName;

    public FirebaseUser(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
