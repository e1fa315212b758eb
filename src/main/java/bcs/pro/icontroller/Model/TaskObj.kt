/*
 * Stores a task summary in Realm, keyed by TaskId, along with a RealmList of its settlements.
 */
package bcs.pro.icontroller.Model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class TaskObj(
    @PrimaryKey var TaskId: Int = 0
    , private var TaskName: String = ""
    , var TaskStatusId: Int = 0
    , private var ItemsCount: Int = 0
    , var Created: Date = Date()
    , var DateEndWork: Date = Date()
    , private var Settlments: RealmList<Settlment> = RealmList()

) : RealmObject() {

    /**
     * Name, item count and settlements are private constructor fields, so these camel-case
     * properties are the only outside access, reading and writing the backing fields directly.
     */
    var taskName: String
        get() = TaskName
        set(taskName) {this.TaskName = taskName}

    var itemsCount: Int
        get() = ItemsCount
        set(itemsCount) {this.ItemsCount = itemsCount}

    /**
     * Setting this property swaps the whole list for another.
     */
    var settlments: RealmList<Settlment>
        get() = Settlments
        set(settlments) {this.Settlments = settlments}
}
