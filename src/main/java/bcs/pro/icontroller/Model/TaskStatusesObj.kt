/*
 * Stores a task status in Realm as an id and name, keyed by id.
 */
package bcs.pro.icontroller.Model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TaskStatusesObj(
    @PrimaryKey
    var id : Int = 0
    , var name :String = ""
): RealmObject()
