package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/** Stands in for Realm's RealmQuery: conditions and sort order evaluated over the stored objects. */
public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final RealmResults<E> source;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private Comparator<E> order;

    RealmQuery(Realm realm, Class<E> clazz, RealmResults<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
    }

    /**
     * A value whose type differs from the field's never matches and raises nothing; Realm rejects
     * such a type mismatch with IllegalArgumentException.
     */
    public RealmQuery<E> equalTo(String fieldName, Object value) {
        field(clazz, fieldName);
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field f = field(clazz, fieldName);
        Comparator<Comparable> natural = Comparator.nullsFirst(Comparator.<Comparable>naturalOrder());
        Comparator<E> c = (a, b) -> natural.compare((Comparable) get(f, a), (Comparable) get(f, b));
        order = sortOrder == Sort.DESCENDING ? c.reversed() : c;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, this);
    }

    public E findFirst() {
        List<E> found = evaluate();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return evaluate().size();
    }

    List<E> evaluate() {
        List<E> all = source != null ? source.current() : realm.objects(clazz);
        List<E> found = new ArrayList<>();
        for (E object : all) {
            if (matches(object)) {
                // The stored object is shared across instances, so reading it here rebinds it to
                // this Realm, even if another instance returned it earlier; in Realm each instance
                // returns its own managed objects.
                object.realm = realm;
                found.add(object);
            }
        }
        if (order != null) {
            Collections.sort(found, order);
        }
        return found;
    }

    private boolean matches(E object) {
        for (int i = 0; i < fields.size(); i++) {
            Object actual = get(field(clazz, fields.get(i)), object);
            Object wanted = values.get(i);
            if (actual instanceof Number && wanted instanceof Number) {
                boolean whole = !(actual instanceof Double || actual instanceof Float
                        || wanted instanceof Double || wanted instanceof Float);
                if (whole ? ((Number) actual).longValue() != ((Number) wanted).longValue()
                        : ((Number) actual).doubleValue() != ((Number) wanted).doubleValue()) {
                    return false;
                }
            } else if (!Objects.equals(actual, wanted)) {
                return false;
            }
        }
        return true;
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object get(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
