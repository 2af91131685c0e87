// Stand-in for com.google.firebase:firebase-auth's FirebaseAuth: the real one signs in through
// Firebase and the provider's web page, which cannot run here. No sign-in is ever pending, and a
// provider sign-in fails with an exception naming the provider, so the app takes its failure path.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, FederatedAuthProvider provider) {
        return Tasks.forException(new IllegalStateException(
                "Sign-in with " + provider.getProviderId() + " is not available"));
    }
}
