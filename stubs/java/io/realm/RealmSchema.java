/* Stand-in for Realm's io.realm API (in-memory), for running the app under Robolectric here. */
package io.realm;

/**
 * The model classes known to a Realm, looked up by simple class name. Here every model class that
 * has been instantiated or used with a Realm in this process is known, whatever the configuration.
 */
public final class RealmSchema {

    RealmSchema() {
    }

    /** The class's schema, or null when no model class of that simple name is known. */
    public RealmObjectSchema get(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
        Class<?> type = RealmStore.schemaClass(className);
        return type == null ? null : new RealmObjectSchema(type);
    }
}
