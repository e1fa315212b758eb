/*
 * Stand-in for Realm Java's RealmSchema (see Realm.java): the stored classes by name.
 */
package io.realm;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {

    /**
     * These classes live only in this object, unlike Realm, where they become part of the stored
     * file's schema.
     */
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    @Nullable
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }
}
