/*
 * String-keyed storage of StoreValue objects through get and put.
 */
package app.store;

import app.model.StoreValue;

public interface Store {
    StoreValue get(final String key);

    void put(final String key, final StoreValue storeValue);
}
