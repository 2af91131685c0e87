package app.security;

/**
 * A store that keeps values protected by secret keys; SecureStore is its implementation.
 */
public interface SecureStorage {
}
