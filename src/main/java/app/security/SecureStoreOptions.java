package app.security;

/**
 * Options a SecureStore is created with; the store takes none of them into account.
 */
public class SecureStoreOptions {
}
