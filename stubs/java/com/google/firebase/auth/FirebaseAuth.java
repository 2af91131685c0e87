// Stand-in for com.google.firebase:firebase-auth's FirebaseAuth: the real one signs in through
// Firebase and the provider's web page, which cannot run here. The user that page would sign in as
// (its credential and profile) is handed to the stand-in per provider (none by default); a provider
// sign-in answers with that user, or, when none was handed, fails with an exception naming the
// provider, so the app takes its failure path. No sign-in is ever pending.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Map<String, AuthResult> providerUsers = new HashMap<>();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The user the provider's sign-in page signs in as; a null credential hands none. */
    public void setProviderUser(String providerId, OAuthCredential credential, FirebaseUser user) {
        if (credential == null) {
            providerUsers.remove(providerId);
            return;
        }
        providerUsers.put(providerId, new AuthResult() {
            @Override
            public AuthCredential getCredential() {
                return credential;
            }

            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, FederatedAuthProvider provider) {
        AuthResult signedIn = providerUsers.get(provider.getProviderId());
        if (signedIn != null) return Tasks.forResult(signedIn);
        return Tasks.forException(new IllegalStateException(
                "Sign-in with " + provider.getProviderId() + " is not available"));
    }
}
