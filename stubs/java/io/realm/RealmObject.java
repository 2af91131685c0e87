/* Stand-in for Realm's io.realm API (in-memory), for running the app under Robolectric here. */
package io.realm;

/**
 * Base class of the model classes. An object is either unmanaged (made by the caller) or one of a
 * store's own objects, returned by queries and copyToRealm; both are plain instances of the model
 * class. The two fields are transient so that Gson leaves them out.
 */
public abstract class RealmObject implements RealmModel {

    /** The store that holds this object; null while it is unmanaged. */
    transient RealmStore realmStore;

    /** Set once this object has been deleted from (or rolled out of) its store. */
    transient boolean realmDeleted;

    /** Every model class that is instantiated becomes known to RealmSchema.get by simple name. */
    protected RealmObject() {
        RealmStore.register(getClass());
    }

    /**
     * False for null and for a stored object that has since been deleted; true otherwise, including
     * for every unmanaged object. Models that implement RealmModel without extending this class are
     * always taken as valid.
     */
    public static <E extends RealmModel> boolean isValid(E object) {
        if (object instanceof RealmObject realmObject) {
            return !realmObject.realmDeleted;
        }
        return object != null;
    }
}
