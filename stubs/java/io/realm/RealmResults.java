/* Stand-in for Realm's io.realm API (in-memory), for running the app under Robolectric here. */
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * The objects a query found, as a read-only list. Unlike Realm's live results it does not follow
 * later changes, except that deleteAllFromRealm empties it.
 */
public final class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * Deletes these objects from the Realm, inside a write transaction; links to them from other
     * stored objects are removed. True when there was anything to delete.
     */
    public boolean deleteAllFromRealm() {
        realm.checkWritable();
        if (rows.isEmpty()) {
            return false;
        }
        realm.store.delete(rows);
        rows.clear();
        return true;
    }
}
