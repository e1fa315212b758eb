/*
 * Realm-stored street entry with a code, a name, a count and a RealmList of House objects, and
 * Settlment keeps a list of these streets. Each public property simply reads or writes its private
 * backing field, and init copies the constructor arguments there. The defaults give Realm a
 * no-argument constructor.
 */
package bcs.pro.icontroller.Model

import io.realm.RealmList
import io.realm.RealmObject

open class Street(codeStreet: Int = 0, streetName: String = "", byStreetCount: Int = 0, houses: RealmList<House> = RealmList()) : RealmObject() {

    private var CodeStreet = 0
    private var StreetName = ""

    private var ByStreetCount = 0

    private var Houses = RealmList<House>()

    var codeStreet: Int
        get() = CodeStreet
        set(codeStreet) {this.CodeStreet = codeStreet}

    var streetName: String
        get() = StreetName
        set(streetName) {this.StreetName = streetName}

    var byStreetCount: Int
        get() = ByStreetCount
        set(byStreetCount) {this.ByStreetCount = byStreetCount}

    var houses: RealmList<House>
        get() = Houses
        set(houses) {this.Houses = houses}

    init {
        this.CodeStreet = codeStreet
        this.StreetName = streetName
        this.ByStreetCount = byStreetCount
        this.Houses = houses
    }
}
