package bcs.pro.icontroller.Model

import io.realm.RealmList
import io.realm.RealmObject

/**
 * ByHouseCount is a stored field and is never computed from Flats here.
 */
open class House (
    var House: String = "",
    var ByHouseCount: Int = 0,
    var Flats: RealmList<Flat> = RealmList<Flat>()
    ) : RealmObject() {
}
