/*
 * Stand-in for Realm Java's RealmObjectSchema (see Realm.java): one class's fields, their types
 * and attributes.
 */
package io.realm;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {

    private final String className;
    private final Map<String, Class<?>> types = new LinkedHashMap<>();
    private final Map<String, Set<FieldAttribute>> attributes = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... fieldAttributes) {
        // Only a null type is rejected here; Realm also throws IllegalArgumentException for any
        // other type it cannot store.
        if (fieldType == null) {
            throw new IllegalArgumentException("Realm doesn't support this field type: null");
        }
        if (types.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        types.put(fieldName, fieldType);
        Set<FieldAttribute> set = EnumSet.noneOf(FieldAttribute.class);
        set.addAll(Arrays.asList(fieldAttributes));
        attributes.put(fieldName, set);
        return this;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        Set<FieldAttribute> set = attributes.get(fieldName);
        if (set == null) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
        if (required) {
            set.add(FieldAttribute.REQUIRED);
        } else {
            set.remove(FieldAttribute.REQUIRED);
        }
        return this;
    }
}
