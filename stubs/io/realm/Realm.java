/*
 * Stand-in for the Realm database runtime (its AAR holds only Android native libraries, which
 * cannot run here). Each configuration name opens one in-memory store that lives as long as the
 * process. Saving stores copies, queries return the stored objects, and copyFromRealm hands out
 * copies detached from them. A class whose field carries @PrimaryKey keeps one object a key.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm extends BaseRealm {

    private static final Map<String, Map<Class<?>, List<RealmModel>>> STORES = new HashMap<>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<RealmModel>> store;

    private Realm(RealmConfiguration configuration) {
        super(configuration);
        synchronized (STORES) {
            Map<Class<?>, List<RealmModel>> existing = STORES.get(configuration.getRealmFileName());
            if (existing == null) {
                existing = new HashMap<>();
                STORES.put(configuration.getRealmFileName(), existing);
            }
            store = existing;
        }
    }

    /**
     * Does nothing in this stub, unlike Realm, which loads its native library here.
     */
    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * Each call opens a new instance, unlike Realm, which hands back one cached, counted instance
     * per thread.
     */
    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null)
            throw new IllegalStateException("Call Realm.setDefaultConfiguration() first");
        return new Realm(defaultConfiguration);
    }

    /** Drops every object of the store the configuration names. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (STORES) {
            return STORES.remove(configuration.getRealmFileName()) != null;
        }
    }

    public void beginTransaction() {
        checkOpen();
        // A ReentrantLock lets the same thread begin again while already in a transaction, which
        // Realm rejects with IllegalStateException.
        WRITE_LOCK.lock();
    }

    public void commitTransaction() {
        WRITE_LOCK.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            // Writes are applied at once, so an exception from the body leaves them in place,
            // unlike Realm, which cancels the transaction.
            commitTransaction();
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        synchronized (store) {
            List<E> objects = new ArrayList<>();
            List<RealmModel> stored = store.get(clazz);
            if (stored != null) {
                for (RealmModel object : stored)
                    objects.add(clazz.cast(object));
            }
            return new RealmQuery<>(objects);
        }
    }

    /** Stores a copy of each object, replacing a stored one with the same primary key. */
    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        // No write transaction is required here, unlike Realm, which throws IllegalStateException
        // outside one.
        checkOpen();
        synchronized (store) {
            for (RealmModel object : objects) {
                List<RealmModel> stored = store.get(object.getClass());
                if (stored == null) {
                    stored = new ArrayList<>();
                    store.put(object.getClass(), stored);
                }
                removeSame(stored, object);
                stored.add(copy(object));
            }
        }
    }

    /** Removes the object, or the stored one with its primary key. */
    public void delete(RealmModel object) {
        checkOpen();
        synchronized (store) {
            List<RealmModel> stored = store.get(object.getClass());
            if (stored != null)
                removeSame(stored, object);
        }
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        // Copies any object, unlike Realm, which throws IllegalArgumentException for an object it
        // does not manage.
        return copy(object);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects)
            copies.add(copy(object));
        return copies;
    }

    private static void removeSame(List<RealmModel> stored, RealmModel object) {
        Field key = primaryKey(object.getClass());
        for (int i = stored.size() - 1; i >= 0; i--) {
            RealmModel candidate = stored.get(i);
            if (candidate == object || (key != null && read(key, candidate).equals(read(key, object))))
                stored.remove(i);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class))
                return field;
        }
        return null;
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A deep copy: stored objects and their lists are copied, other values shared. As in Realm, a
     * list field that was never set comes back as an empty list.
     */
    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        if (object instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<Object>) object)
                list.add(copy(element));
            return (E) list;
        }
        if (!(object instanceof RealmModel))
            return object;
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object copy = constructor.newInstance();
            for (Field field : fields(object.getClass())) {
                Object value = field.get(object);
                field.set(copy, value == null && field.getType() == RealmList.class ? new RealmList<>() : copy(value));
            }
            return (E) copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + object.getClass(), e);
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
