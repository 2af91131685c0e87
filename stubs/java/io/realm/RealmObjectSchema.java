/* Stand-in for Realm's io.realm API (in-memory), for running the app under Robolectric here. */
package io.realm;

import java.lang.reflect.Field;

/** The schema of one model class: here only its primary key. */
public final class RealmObjectSchema {

    private final Class<?> type;

    RealmObjectSchema(Class<?> type) {
        this.type = type;
    }

    public boolean hasPrimaryKey() {
        return RealmStore.model(type).primaryKey != null;
    }

    /** The name of the field annotated @PrimaryKey; throws IllegalStateException when there is none. */
    public String getPrimaryKey() {
        Field primaryKey = RealmStore.model(type).primaryKey;
        if (primaryKey == null) {
            throw new IllegalStateException(type.getSimpleName() + " doesn't have a primary key.");
        }
        return primaryKey.getName();
    }
}
