// Stand-in for com.google.firebase:firebase-auth's AuthResult: the credential and user of one
// completed sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    AuthCredential getCredential();

    FirebaseUser getUser();
}
