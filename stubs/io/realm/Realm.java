package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;

/**
 * Stands in for Realm Java (io.realm.Realm), whose storage is native code that runs only on a
 * device: objects are kept in memory per configuration name for the life of the process. Writes
 * need a transaction and copy the given object's fields into the stored one, as Realm does.
 */
public class Realm {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Map<Class<?>, List<RealmObject>>> STORES = new HashMap<>();

    private final Map<Class<?>, List<RealmObject>> store;
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        synchronized (STORES) {
            Map<Class<?>, List<RealmObject>> s = STORES.get(configuration.name);
            if (s == null) {
                s = new HashMap<>();
                STORES.put(configuration.name, s);
            }
            store = s;
        }
    }

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /**
     * Each call returns a fresh instance that closes on its own; Realm hands back the same cached
     * instance per thread and closes it only once every getDefaultInstance is matched by close.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(defaultConfiguration);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz, null);
    }

    /**
     * If the transaction throws, its earlier writes stay in the store; Realm cancels the
     * transaction and rolls them back before rethrowing.
     */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
        try {
            transaction.execute(this);
        } finally {
            inTransaction = false;
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkWrite();
        Field key = primaryKey(object.getClass());
        if (key != null && find(object.getClass(), key, RealmQuery.get(key, object)) != null) {
            // Realm throws RealmPrimaryKeyConstraintException here, not IllegalArgumentException.
            throw new IllegalArgumentException("Primary key value already exists: " + RealmQuery.get(key, object));
        }
        return insert(object);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkWrite();
        Field key = primaryKey(object.getClass());
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        @SuppressWarnings("unchecked")
        E stored = (E) find(object.getClass(), key, RealmQuery.get(key, object));
        if (stored == null) {
            return insert(object);
        }
        if (stored != object) {
            copyFields(object, stored);
        }
        return stored;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkWrite();
        synchronized (store) {
            List<RealmObject> list = store.remove(clazz);
            if (list != null) {
                for (RealmObject o : list) {
                    o.realm = null;
                }
            }
        }
    }

    public void deleteAll() {
        checkWrite();
        synchronized (store) {
            for (Class<?> clazz : new ArrayList<>(store.keySet())) {
                delete(clazz.asSubclass(RealmObject.class));
            }
        }
    }

    public void close() {
        closed = true;
    }

    /**
     * Only close is checked; Realm also throws when an instance is used from a thread other than
     * the one that opened it.
     */
    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkWrite() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void remove(RealmObject object) {
        checkWrite();
        synchronized (store) {
            List<RealmObject> list = store.get(object.getClass());
            if (list != null) {
                list.remove(object);
            }
        }
    }

    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> objects(Class<E> clazz) {
        synchronized (store) {
            List<RealmObject> list = store.get(clazz);
            return list == null ? new ArrayList<>() : new ArrayList<>((List<E>) list);
        }
    }

    private RealmObject find(Class<?> clazz, Field key, Object value) {
        synchronized (store) {
            List<RealmObject> list = store.get(clazz);
            if (list != null) {
                for (RealmObject o : list) {
                    if (value == null ? RealmQuery.get(key, o) == null : value.equals(RealmQuery.get(key, o))) {
                        return o;
                    }
                }
            }
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E insert(E object) {
        E stored;
        try {
            stored = (E) object.getClass().getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("A RealmObject needs a public no-arg constructor: " + object.getClass(), e);
        }
        copyFields(object, stored);
        stored.realm = this;
        synchronized (store) {
            List<RealmObject> list = store.get(object.getClass());
            if (list == null) {
                list = new ArrayList<>();
                store.put(object.getClass(), list);
            }
            list.add(stored);
        }
        return stored;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Field values are copied as they are, so linked objects and lists stay shared with the
     * source; Realm's copyToRealm also copies linked RealmObjects into the Realm.
     */
    private static void copyFields(Object from, Object to) {
        for (Class<?> c = from.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                    f.setAccessible(true);
                    try {
                        f.set(to, f.get(from));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
