/*
 * Stores a login and password as a Realm object keyed by id.
 */
package bcs.pro.icontroller.Model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Without an explicit id, every instance gets primary key 0.
 */
open class AuthorizationObj(
                            @PrimaryKey var id: Int = 0,
                            var login: String = "",
                            var password: String = "") : RealmObject()
