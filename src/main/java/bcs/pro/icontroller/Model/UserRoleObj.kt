/*
 * Stores a user role in Realm, keyed by id, with a name that defaults to empty.
 */
package bcs.pro.icontroller.Model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class UserRoleObj(
    @PrimaryKey
    var id: Int = 0
    , var roleName: String = ""
) : RealmObject()
