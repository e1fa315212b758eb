/*
 * Realm-stored latitude/longitude pair, both 0.0 until set, referenced from Flat.gps.
 */
package bcs.pro.icontroller.Model

import io.realm.RealmObject

open class GPS(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
) : RealmObject() {
}
