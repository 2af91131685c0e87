package app.identity;

/**
 * Supplies one string value on request; the value may be null.
 */
public interface StringProvider {
    String resolve();
}
