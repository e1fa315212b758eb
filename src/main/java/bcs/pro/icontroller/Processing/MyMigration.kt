/*
 * Upgrades the Realm schema step by step from oldVersion. Each matching block changes the schema
 * and raises version so the next block runs too, e.g. version 1 runs the AuthorizationObj, TaskId
 * and Photo steps in one call.
 */
package bcs.pro.icontroller.Processing

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class MyMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = realm.schema
        var version = oldVersion

    if (version == 0L) {
        schema.create("UserRoleObj")
            .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            .addField("roleName", String::class.java).setRequired("roleName", true)
            version++
    }
    if (version == 1L) {
        schema.create("AuthorizationObj")
            .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            .addField("login", String::class.java).setRequired("login", true)
            .addField("password", String::class.java).setRequired("password", true)
        version++
    }
    if (version == 2L) {
        // A schema without Flat makes the migration throw here.
        val flat = schema.get("Flat")  ?: throw NullPointerException()
        flat.addField("TaskId",Int::class.java,FieldAttribute.REQUIRED)
        version++
    }
    if (version == 3L) {
        val flat = schema.get("Flat")  ?: throw NullPointerException()
        // Photo is added without REQUIRED, so it may hold null.
        flat.addField("Photo",ByteArray::class.java)
    }
    }
}
