/*
 * Realm-stored set of dates plus a list of Plomb records, attached to a Flat through its info
 * list. The four Date fields are nullable and start as null, so readers must handle a missing
 * date. Plombs starts as an empty RealmList rather than null.
 */
package bcs.pro.icontroller.Model

import io.realm.RealmList
import io.realm.RealmObject

import java.util.Date

open class Info(
        private var DateContract: Date? = null,
        private var DateTechPov: Date? = null,
        private var DateDerzhPov: Date? = null,
        private var DateLastPayment: Date? = null,
        private var Plombs: RealmList<Plomb> = RealmList()
) : RealmObject() {

    var dateContract: Date?
        get() = DateContract
        set(dateContract) {this.DateContract = dateContract}

    var dateTechPov: Date?
        get() = DateTechPov
        set(dateTechPov) {this.DateTechPov = dateTechPov}

    var dateDerzhPov: Date?
        get() = DateDerzhPov
        set(dateDerzhPov) {this.DateDerzhPov = dateDerzhPov}

    var dateLastPayment: Date?
        get() = DateLastPayment
        set(dateLastPayment) {this.DateLastPayment = dateLastPayment}

    var plombs: RealmList<Plomb>
        get() = Plombs
        set(plombs) {this.Plombs = plombs}
}
