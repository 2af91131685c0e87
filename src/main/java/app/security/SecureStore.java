/*
 * Implements SecureStorage around an application context and a SecureRandom, both fixed in the
 * constructor; the one-argument constructor passes null options to the two-argument one.
 */
package app.security;

import android.content.Context;

import java.security.SecureRandom;

import javax.crypto.SecretKey;

public class SecureStore implements SecureStorage {

    @SuppressWarnings("unused")
    private SecretKey key = null;
    @SuppressWarnings("unused")
    private SecretKey backupKey = null;
    @SuppressWarnings("unused")
    private SecretKey legacyKey = null;

    @SuppressWarnings("unused")
    private final SecureRandom random;
    @SuppressWarnings("unused")
    private final Context appContext;

    public SecureStore(Context context) {
        this(context, null);
    }

    public SecureStore(Context context, @SuppressWarnings("unused") SecureStoreOptions options) {
        // getApplicationContext keeps the process-wide context, so an Activity passed in is not
        // held by this object.
        this.appContext = context.getApplicationContext();
        this.random = new SecureRandom();
    }
}
