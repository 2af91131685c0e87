/* Stand-in for Realm's io.realm API (in-memory), for running the app under Robolectric here. */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * An open Realm: a handle, bound to one thread, on the in-memory data of one configuration. As
 * with Realm, getInstance on a thread that already has the configuration open returns that same
 * instance and counts the opening; each opening needs its own close, and the last one ends it.
 * All instances of a configuration, on any thread, share one store. Writes need a write
 * transaction, and only one thread at a time can hold one (another thread's beginTransaction
 * waits); reads are not isolated from another thread's open transaction.
 */
public final class Realm implements Closeable {

    private static File filesFolder;
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<String, Realm>> OPEN = ThreadLocal.withInitial(HashMap::new);

    private final RealmConfiguration configuration;
    private final String path;
    final RealmStore store;
    private final Thread thread = Thread.currentThread();
    private int openCount = 1;
    private boolean closed;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.path = configuration.path();
        this.store = store;
    }

    /** Work to run inside executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Takes the context's files folder for the configurations built from now on and sets the
     * default configuration to "default.realm" there. Unlike Realm, every call does this, and a call
     * with another folder drops the data of every configuration: a new Robolectric application, with
     * its own files folder, starts with empty Realms as the app does on a fresh install.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        File folder = context.getFilesDir();
        if (folder == null) {
            throw new IllegalStateException("The context has no files folder.");
        }
        if (!folder.equals(filesFolder)) {
            RealmStore.forgetAll();
        }
        filesFolder = folder;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized File filesFolder() {
        if (filesFolder == null) {
            throw new IllegalStateException(
                    "Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return filesFolder;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /**
     * Throws IllegalArgumentException when the configuration's file is open, on any thread, with a
     * configuration that is not equal to this one.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> open = OPEN.get();
        Realm realm = open.get(configuration.path());
        if (realm != null) {
            if (!realm.configuration.equals(configuration)) {
                throw new IllegalArgumentException("Configurations cannot be different if used to"
                        + " open the same file. Open: " + realm.configuration + ", new: "
                        + configuration);
            }
            realm.openCount++;
            return realm;
        }
        realm = new Realm(configuration, RealmStore.open(configuration));
        open.put(realm.path, realm);
        return realm;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkUsable();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkUsable();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        store.beginWrite();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkUsable();
        if (!inTransaction) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
        inTransaction = false;
        store.commitWrite();
    }

    /** Undoes every change made in the transaction, including deletions. */
    public void cancelTransaction() {
        checkUsable();
        if (!inTransaction) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction");
        }
        inTransaction = false;
        store.cancelWrite();
    }

    public boolean isInTransaction() {
        checkUsable();
        return inTransaction;
    }

    /** Runs the work in a write transaction: committed if it returns, cancelled if it throws. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
        if (inTransaction) {
            commitTransaction();
        }
    }

    /**
     * Stores a copy of the object and of the model objects it links to, and returns the stored
     * copy. Throws IllegalArgumentException when an object with the same primary key is stored.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        return copyIn(object, false);
    }

    /**
     * As copyToRealm, except that a stored object with the same primary key is overwritten, field by
     * field, in place. Linked objects without a primary key are added as new objects. Throws
     * IllegalArgumentException when the object's class has no @PrimaryKey field.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return copyIn(object, true);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copyIn(E object, boolean update) {
        checkWritable();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (update && RealmStore.model(object.getClass()).primaryKey == null) {
            throw new IllegalArgumentException(
                    "A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return (E) store.copyIn(object, update);
    }

    /** An unmanaged copy of a stored object, made with the model's no-argument constructor. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkUsable();
        checkCopyable(realmObject);
        return (E) store.copyOut(realmObject, new IdentityHashMap<>());
    }

    /** Unmanaged copies of stored objects; an object linked from several of them is copied once. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkUsable();
        if (realmObjects == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        Map<Object, Object> copies = new IdentityHashMap<>();
        List<E> result = new ArrayList<>();
        for (E object : realmObjects) {
            checkCopyable(object);
            result.add((E) store.copyOut(object, copies));
        }
        return result;
    }

    private void checkCopyable(RealmModel object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (!store.holds(object)) {
            throw new IllegalArgumentException(
                    "Only valid managed objects can be copied from Realm.");
        }
    }

    public RealmSchema getSchema() {
        checkUsable();
        return new RealmSchema();
    }

    /**
     * Ends one opening; the last one of this thread cancels an open write transaction and makes the
     * instance unusable. Closing a closed instance does nothing.
     */
    @Override
    public void close() {
        checkThread();
        if (closed || --openCount > 0) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
        OPEN.get().remove(path);
        store.release();
    }

    void checkUsable() {
        checkThread();
        if (closed) {
            throw new IllegalStateException(
                    "This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkWritable() {
        checkUsable();
        if (!inTransaction) {
            throw new IllegalStateException(
                    "Changing Realm data can only be done from inside a transaction.");
        }
    }

    private void checkThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can"
                    + " only be accessed on the thread they were created.");
        }
    }
}
