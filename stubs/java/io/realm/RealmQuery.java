/* Stand-in for Realm's io.realm API (in-memory), for running the app under Robolectric here. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * A query on the stored objects of one model class. Conditions name a stored field (declared on
 * the class or a superclass) and are combined with AND; results keep the order of storing.
 */
public final class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> type;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = field(fieldName);
        if (field.getType() != String.class) {
            throw typeMismatch(field, "String");
        }
        conditions.add(row -> Objects.equals(RealmStore.read(field, row), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field field = field(fieldName);
        if (!isInteger(field.getType())) {
            throw typeMismatch(field, "Integer");
        }
        conditions.add(row -> {
            Object fieldValue = RealmStore.read(field, row);
            return value == null ? fieldValue == null
                    : fieldValue != null && ((Number) fieldValue).longValue() == value;
        });
        return this;
    }

    /** All matching objects. */
    public RealmResults<E> findAll() {
        realm.checkUsable();
        return new RealmResults<>(realm, realm.store.find(type, this::matches));
    }

    /** The first matching object, or null. */
    public E findFirst() {
        realm.checkUsable();
        List<E> rows = realm.store.find(type, this::matches);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * The largest value of a number field among the matching objects, ignoring nulls: a Long for
     * whole-number fields, a Double otherwise; null when there is no value.
     */
    public Number max(String fieldName) {
        realm.checkUsable();
        Field field = field(fieldName);
        boolean integer = isInteger(field.getType());
        if (!integer && !isDecimal(field.getType())) {
            throw typeMismatch(field, "a number");
        }
        Number max = null;
        for (E row : realm.store.find(type, this::matches)) {
            Number value = (Number) RealmStore.read(field, row);
            if (value == null) {
                continue;
            }
            if (integer) {
                if (max == null || value.longValue() > max.longValue()) {
                    max = value.longValue();
                }
            } else if (max == null || value.doubleValue() > max.doubleValue()) {
                max = value.doubleValue();
            }
        }
        return max;
    }

    private boolean matches(Object row) {
        for (Predicate<Object> condition : conditions) {
            if (!condition.test(row)) {
                return false;
            }
        }
        return true;
    }

    private Field field(String fieldName) {
        realm.checkUsable();
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Non-empty field name required.");
        }
        Field field = RealmStore.model(type).fields.get(fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName
                    + "' not found in class '" + type.getSimpleName() + "'.");
        }
        return field;
    }

    private IllegalArgumentException typeMismatch(Field field, String expected) {
        return new IllegalArgumentException("Field '" + field.getName() + "' of class '"
                + type.getSimpleName() + "' is of type " + field.getType().getSimpleName()
                + ", not " + expected + ".");
    }

    private static boolean isInteger(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class
                || type == Long.class || type == short.class || type == Short.class
                || type == byte.class || type == Byte.class;
    }

    private static boolean isDecimal(Class<?> type) {
        return type == double.class || type == Double.class || type == float.class
                || type == Float.class;
    }
}
