/*
 * Stand-in for Realm Java (io.realm), whose native library is built for Android devices alone and
 * can't load on the JVM. An in-memory object store with the members this app calls: objects are
 * kept per class, queries filter them by field values, and a transaction can be committed or
 * cancelled (cancelling undoes what it added, updated or deleted). The store lives as long as the
 * process; each setDefaultConfiguration opens a new, empty one.
 */
package io.realm;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Realm implements Closeable {

    /** The work of one write transaction, run by executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    /** The objects of each class, and the undo steps of the open transaction (null when none). */
    static final class Store {
        final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
        List<Runnable> undo;

        List<Object> table(Class<?> clazz) {
            List<Object> table = tables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(clazz, table);
            }
            return table;
        }
    }

    /** Each model class's persisted fields, found once by reflection. */
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private static Context applicationContext;
    private static Store defaultStore;

    private final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // The configuration is ignored here: its schema version and migration are never read,
        // unlike Realm, which opens the file that the configuration describes.
        defaultStore = new Store();
    }

    public static synchronized Realm getDefaultInstance() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        if (defaultStore == null) {
            defaultStore = new Store();
        }
        // Each call wraps the one shared store, and any thread may use the result, unlike Realm,
        // which ties an instance to the thread that opened it and throws when another thread uses
        // it.
        return new Realm(defaultStore);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        synchronized (store) {
            // The rows are copied into a fixed list, so a query and its results never see later
            // changes, unlike Realm, whose RealmResults update live.
            List<E> rows = new ArrayList<>();
            for (Object row : store.table(clazz)) {
                rows.add(clazz.cast(row));
            }
            return new RealmQuery<>(this, rows);
        }
    }

    public void beginTransaction() {
        synchronized (store) {
            if (store.undo != null) {
                throw new IllegalStateException("The Realm is already in a write transaction.");
            }
            store.undo = new ArrayList<>();
        }
    }

    public void commitTransaction() {
        synchronized (store) {
            checkInTransaction();
            store.undo = null;
        }
    }

    public void cancelTransaction() {
        synchronized (store) {
            checkInTransaction();
            for (int i = store.undo.size() - 1; i >= 0; i--) {
                store.undo.get(i).run();
            }
            store.undo = null;
        }
    }

    public boolean isInTransaction() {
        synchronized (store) {
            return store.undo != null;
        }
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /** Stores the object and every object it links to; returns the stored object. */
    public <E extends RealmModel> E copyToRealm(E object) {
        synchronized (store) {
            checkInTransaction();
            // The same instance is stored and returned, unlike Realm, which returns a separate
            // managed copy and throws when a row with the same @PrimaryKey value is already
            // stored; here such a duplicate is simply added.
            add(object, new IdentityHashMap<>());
            return object;
        }
    }

    /**
     * Like copyToRealm, but an object whose @PrimaryKey value is already stored updates that row
     * in place (so every list that links to it sees the new values), and the row is returned.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        synchronized (store) {
            checkInTransaction();
            Field key = primaryKey(object.getClass());
            if (key == null) {
                throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
            }
            Object keyValue = read(key, object);
            for (Object row : store.table(object.getClass())) {
                if (row != object && equal(read(key, row), keyValue)) {
                    update(row, object);
                    @SuppressWarnings("unchecked")
                    E stored = (E) row;
                    return stored;
                }
            }
            add(object, new IdentityHashMap<>());
            return object;
        }
    }

    /**
     * Does nothing, unlike Realm, where closing releases the instance and any later use of it
     * throws IllegalStateException.
     */
    @Override
    public void close() {
    }

    void delete(Collection<?> rows) {
        synchronized (store) {
            checkInTransaction();
            for (Object row : rows) {
                List<Object> table = store.table(row.getClass());
                int index = indexOf(table, row);
                if (index >= 0) {
                    table.remove(index);
                    store.undo.add(() -> table.add(row));
                }
            }
        }
    }

    private void checkInTransaction() {
        if (store.undo == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private void add(Object object, Map<Object, Boolean> seen) {
        if (object == null || seen.put(object, true) != null) {
            return;
        }
        List<Object> table = store.table(object.getClass());
        if (indexOf(table, object) < 0) {
            table.add(object);
            store.undo.add(() -> table.remove(indexOf(table, object)));
        }
        addLinks(object, seen);
    }

    /** Stores the objects that the fields of this one link to, directly or through a RealmList. */
    private void addLinks(Object object, Map<Object, Boolean> seen) {
        for (Field field : fields(object.getClass())) {
            Object value = read(field, object);
            if (value instanceof RealmModel) {
                add(value, seen);
            } else if (value instanceof RealmList) {
                for (Object item : (RealmList<?>) value) {
                    if (item instanceof RealmModel) {
                        add(item, seen);
                    }
                }
            }
        }
    }

    private void update(Object row, Object from) {
        List<Field> fields = fields(row.getClass());
        Object[] old = new Object[fields.size()];
        for (int i = 0; i < fields.size(); i++) {
            old[i] = read(fields.get(i), row);
            write(fields.get(i), row, read(fields.get(i), from));
        }
        store.undo.add(() -> {
            for (int i = 0; i < fields.size(); i++) {
                write(fields.get(i), row, old[i]);
            }
        });
        Map<Object, Boolean> seen = new IdentityHashMap<>();
        seen.put(row, true);
        addLinks(row, seen);
    }

    private static int indexOf(List<Object> table, Object object) {
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                return i;
            }
        }
        return -1;
    }

    static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The persisted fields: every instance field of the class and its model superclasses. */
    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, Realm::scanFields);
    }

    private static List<Field> scanFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    @Nullable
    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                return field;
            }
        }
        return null;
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
