/*
 * Realm-stored house that holds its Flat records in a RealmList, exposed through camelCase
 * properties.
 */
package bcs.pro.icontroller.Model

import io.realm.RealmList
import io.realm.RealmObject

open class House (
    private var House: String = "",
    private var ByHouseCount: Int = 0,
    private var Flats: RealmList<Flat> = RealmList<Flat>()
    ) : RealmObject() {

    var house: String
        get() = House
        set(house) {this.House = house}

    /**
     * Stored on its own and not computed from flats, so it can differ from flats.size.
     */
    var byHouseCount: Int
        get() = ByHouseCount
        set(byHouseCount) {this.ByHouseCount = byHouseCount}

    var flats: RealmList<Flat>
        get() = Flats
        set(flats) {this.Flats = flats}
}
