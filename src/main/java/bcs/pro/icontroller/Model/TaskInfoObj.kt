/*
 * Stores one task's details in Realm, keyed by id; every constructor parameter has a default,
 * which gives Realm the no-argument constructor it needs to build instances.
 */
package bcs.pro.icontroller.Model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class TaskInfoObj(
    @PrimaryKey
    var id: Int = 0
    , var userId: Int = 0
    , var taskStatusId: Int = 0
    , var taskName: String = ""
    , var description: String? = null
    , var rowVersion: String = ""
    , var сreated: Date = Date()
    , var dateBeginWork: Date = Date()
    , var dateEndWork: Date = Date()
    , var codeList: Int = 0
    , var codeRes: Int = 0

) : RealmObject()
