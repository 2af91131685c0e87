/*
 * Store that keeps nothing: get always returns null and put discards its arguments.
 */
package app.store;

import app.model.StoreValue;

public class NoOpStore implements Store {
    @Override
    public StoreValue get(final String key) {
        return null;
    }

    @Override
    public void put(final String key, final StoreValue value) {
    }
}
