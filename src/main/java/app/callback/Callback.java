package app.callback;

/**
 * Takes an untyped value; each implementation casts it itself.
 */
public interface Callback {
    void accept(Object value);
}
