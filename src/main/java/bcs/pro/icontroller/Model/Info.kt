package bcs.pro.icontroller.Model

import io.realm.RealmList
import io.realm.RealmObject

import java.util.Date

/**
 * Every date is nullable, so a missing date is stored as null.
 */
open class Info(
        var DateContract: Date? = null,
        var DateTechPov: Date? = null,
        var DateDerzhPov: Date? = null,
        var DateLastPayment: Date? = null,
        var Plombs: RealmList<Plomb> = RealmList()
) : RealmObject() {
}
