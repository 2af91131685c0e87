/* Stand-in for Realm's io.realm API (in-memory), for running the app under Robolectric here. */
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

/**
 * The data of one configuration, in memory: per model class, a list of stored objects in the order
 * they were added. Stored objects are this store's own instances of the model classes; objects
 * are copied in and out field by field through reflection. Only the write-transaction holder
 * changes the data, and it logs what each change overwrites so that a cancel can undo it.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Model> MODELS = new ConcurrentHashMap<>();
    private static final Map<String, Class<?>> SCHEMA = new ConcurrentHashMap<>();

    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private RealmConfiguration openedWith;
    private int openInstances;

    // Undo log of the running write transaction: tables as they were before their first change,
    // field values of stored objects before their first change, and the objects added or deleted.
    private Map<Class<?>, List<Object>> savedTables;
    private Map<Object, Object[]> savedValues;
    private List<Object> addedOrDeleted;

    /** The stored fields of a model class. */
    static final class Model {

        /** By name; not static, transient, synthetic or @Ignore; the class's own first. */
        final Map<String, Field> fields = new LinkedHashMap<>();

        /** The fields that can refer to other stored objects: model and RealmList fields. */
        final List<Field> links = new ArrayList<>();

        final Field primaryKey;

        Model(Class<?> type) {
            Field key = null;
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class;
                    c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isSynthetic() || field.isAnnotationPresent(Ignore.class)
                            || fields.containsKey(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.put(field.getName(), field);
                    if (key == null && field.isAnnotationPresent(PrimaryKey.class)) {
                        key = field;
                    }
                    if (RealmModel.class.isAssignableFrom(field.getType())) {
                        links.add(field);
                        register(field.getType());
                    } else if (RealmList.class.isAssignableFrom(field.getType())) {
                        links.add(field);
                        Type element = field.getGenericType() instanceof ParameterizedType p
                                ? p.getActualTypeArguments()[0] : null;
                        if (element instanceof Class<?> e && RealmModel.class.isAssignableFrom(e)) {
                            register(e);
                        }
                    }
                }
            }
            primaryKey = key;
        }
    }

    static Model model(Class<?> type) {
        register(type);
        return MODELS.computeIfAbsent(type, Model::new);
    }

    /** Makes a model class known to RealmSchema.get by its simple name; the first one wins. */
    static void register(Class<?> type) {
        SCHEMA.putIfAbsent(type.getSimpleName(), type);
    }

    static Class<?> schemaClass(String simpleName) {
        return SCHEMA.get(simpleName);
    }

    /**
     * The store at the configuration's path, counting one more open Realm instance on it. Throws
     * IllegalArgumentException while it is open with a configuration that is not equal.
     */
    static RealmStore open(RealmConfiguration configuration) {
        synchronized (STORES) {
            RealmStore store = STORES.computeIfAbsent(configuration.path(), path -> new RealmStore());
            if (store.openInstances > 0 && !store.openedWith.equals(configuration)) {
                throw new IllegalArgumentException("Configurations cannot be different if used to"
                        + " open the same file. Open: " + store.openedWith + ", new: "
                        + configuration);
            }
            store.openedWith = configuration;
            store.openInstances++;
            return store;
        }
    }

    void release() {
        synchronized (STORES) {
            openInstances--;
        }
    }

    /** Drops every store; Realm instances still open keep theirs. */
    static void forgetAll() {
        synchronized (STORES) {
            STORES.clear();
        }
    }

    // --- write transactions ---

    /** Waits while another thread holds the write transaction. */
    void beginWrite() {
        writeLock.lock();
        synchronized (this) {
            savedTables = new HashMap<>();
            savedValues = new IdentityHashMap<>();
            addedOrDeleted = new ArrayList<>();
        }
    }

    void commitWrite() {
        synchronized (this) {
            clearLog();
        }
        writeLock.unlock();
    }

    void cancelWrite() {
        synchronized (this) {
            for (Map.Entry<Class<?>, List<Object>> saved : savedTables.entrySet()) {
                List<Object> table = tables.get(saved.getKey());
                table.clear();
                table.addAll(saved.getValue());
            }
            for (Map.Entry<Object, Object[]> saved : savedValues.entrySet()) {
                Object row = saved.getKey();
                Object[] values = saved.getValue();
                int i = 0;
                for (Field field : model(row.getClass()).fields.values()) {
                    write(field, row, values[i++]);
                }
            }
            for (Object row : addedOrDeleted) {
                mark(row, containsSame(tables.get(row.getClass()), row));
            }
            clearLog();
        }
        writeLock.unlock();
    }

    private void clearLog() {
        savedTables = null;
        savedValues = null;
        addedOrDeleted = null;
    }

    private List<Object> tableToChange(Class<?> type) {
        List<Object> table = tables.computeIfAbsent(type, t -> new ArrayList<>());
        savedTables.computeIfAbsent(type, t -> new ArrayList<>(table));
        return table;
    }

    private void logValues(Object row) {
        if (savedValues.containsKey(row)) {
            return;
        }
        Collection<Field> fields = model(row.getClass()).fields.values();
        Object[] values = new Object[fields.size()];
        int i = 0;
        for (Field field : fields) {
            Object value = read(field, row);
            values[i++] = value instanceof RealmList<?> list ? copyList(list) : value;
        }
        savedValues.put(row, values);
    }

    // --- reading ---

    /** The stored objects of exactly this class that pass the filter, in the order of storing. */
    @SuppressWarnings("unchecked")
    synchronized <E> List<E> find(Class<E> type, Predicate<Object> filter) {
        List<E> found = new ArrayList<>();
        for (Object row : tables.getOrDefault(type, Collections.emptyList())) {
            if (filter.test(row)) {
                found.add((E) row);
            }
        }
        return found;
    }

    /** Whether the object is one of this store's stored (and not deleted) objects. */
    synchronized boolean holds(Object object) {
        if (object instanceof RealmObject realmObject) {
            return realmObject.realmStore == this && !realmObject.realmDeleted;
        }
        return containsSame(tables.get(object.getClass()), object);
    }

    // --- copying in and out ---

    /**
     * Stores a copy of the object and, recursively, of the model objects it links to, and returns
     * the stored copy. An object of this store is kept as it is. With a primary key, an update
     * overwrites the stored object with the same key in place and an insert throws
     * IllegalArgumentException if there is one; without a primary key the copy is added.
     */
    synchronized Object copyIn(Object object, boolean update) {
        return copyIn(object, update, new IdentityHashMap<>());
    }

    private Object copyIn(Object object, boolean update, Map<Object, Object> copies) {
        Object copy = copies.get(object);
        if (copy != null) {
            return copy;
        }
        if (holds(object)) {
            return object;
        }
        Class<?> type = object.getClass();
        Model model = model(type);
        if (model.primaryKey != null) {
            Object key = read(model.primaryKey, object);
            for (Object row : tables.getOrDefault(type, Collections.emptyList())) {
                if (Objects.equals(key, read(model.primaryKey, row))) {
                    copy = row;
                    break;
                }
            }
            if (copy != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + key
                        + " (" + type.getSimpleName() + "." + model.primaryKey.getName() + ")");
            }
        }
        if (copy == null) {
            copy = newInstance(type);
            tableToChange(type).add(copy);
            addedOrDeleted.add(copy);
            mark(copy, true);
        } else {
            logValues(copy);
        }
        copies.put(object, copy);
        for (Field field : model.fields.values()) {
            write(field, copy, copyValueIn(read(field, object), update, copies));
        }
        return copy;
    }

    private Object copyValueIn(Object value, boolean update, Map<Object, Object> copies) {
        if (value instanceof RealmModel) {
            return copyIn(value, update, copies);
        }
        if (value instanceof RealmList<?> list) {
            RealmList<Object> copy = new RealmList<>();
            for (Object element : list) {
                copy.add(copyValueIn(element, update, copies));
            }
            return copy;
        }
        return copyPlain(value);
    }

    /** An unmanaged copy of a stored object and, recursively, of the objects it links to. */
    synchronized Object copyOut(Object row, Map<Object, Object> copies) {
        Object copy = copies.get(row);
        if (copy != null) {
            return copy;
        }
        copy = newInstance(row.getClass());
        copies.put(row, copy);
        for (Field field : model(row.getClass()).fields.values()) {
            write(field, copy, copyValueOut(read(field, row), copies));
        }
        return copy;
    }

    private Object copyValueOut(Object value, Map<Object, Object> copies) {
        if (value instanceof RealmModel) {
            return copyOut(value, copies);
        }
        if (value instanceof RealmList<?> list) {
            RealmList<Object> copy = new RealmList<>();
            for (Object element : list) {
                copy.add(copyValueOut(element, copies));
            }
            return copy;
        }
        return copyPlain(value);
    }

    // --- deleting ---

    /**
     * Deletes those of the objects that this store holds. Links to them are removed: a field that
     * refers to one becomes null and lists drop them. Objects they link to stay stored.
     */
    synchronized void delete(Collection<?> objects) {
        Set<Object> deleted = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object object : objects) {
            if (object != null && holds(object)) {
                deleted.add(object);
            }
        }
        if (deleted.isEmpty()) {
            return;
        }
        for (Object object : deleted) {
            List<Object> table = tableToChange(object.getClass());
            table.remove(indexOfSame(table, object));
            addedOrDeleted.add(object);
            mark(object, false);
        }
        for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
            List<Field> links = model(table.getKey()).links;
            if (links.isEmpty()) {
                continue;
            }
            for (Object row : table.getValue()) {
                for (Field field : links) {
                    Object value = read(field, row);
                    if (value instanceof RealmList<?> list) {
                        if (list.stream().anyMatch(deleted::contains)) {
                            logValues(row);
                            list.removeIf(deleted::contains);
                        }
                    } else if (value != null && deleted.contains(value)) {
                        logValues(row);
                        write(field, row, null);
                    }
                }
            }
        }
    }

    // --- helpers ---

    private void mark(Object row, boolean stored) {
        if (row instanceof RealmObject realmObject) {
            realmObject.realmStore = this;
            realmObject.realmDeleted = !stored;
        }
    }

    private static boolean containsSame(List<Object> table, Object object) {
        return table != null && indexOfSame(table, object) >= 0;
    }

    private static int indexOfSame(List<Object> table, Object object) {
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                return i;
            }
        }
        return -1;
    }

    private static RealmList<Object> copyList(RealmList<?> list) {
        RealmList<Object> copy = new RealmList<>();
        copy.addAll(list);
        return copy;
    }

    private static Object copyPlain(Object value) {
        if (value instanceof Date date) {
            return new Date(date.getTime());
        }
        if (value instanceof byte[] bytes) {
            return bytes.clone();
        }
        return value;
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create a " + type.getName()
                    + ": a model class needs a no-argument constructor", e);
        }
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
