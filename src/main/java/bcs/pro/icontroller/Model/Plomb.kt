/*
 * Realm-stored wrapper for one string, where the default argument gives Realm a no-argument
 * constructor.
 */
package bcs.pro.icontroller.Model

import io.realm.RealmObject

open class Plomb(plomba: String = "") : RealmObject() {

    private var Plomba = ""

    var plomba: String
        get() = Plomba
        set(plomba) {this.Plomba = plomba}

    init {
        this.Plomba = plomba
    }
}
