/*
 * Realm-stored settlement that holds a RealmList of Street objects, and each street holds House
 * objects, forming a settlement, street and house tree. Private backing fields keep the data, and
 * the public properties only forward get and set to them. Because every parameter has a default,
 * Realm can create an instance with no arguments.
 */
package bcs.pro.icontroller.Model

import io.realm.RealmList
import io.realm.RealmObject

open class Settlment(codePos: Int = 0, settlmentName: String = "", bySettlmentCount: Int = 0, streets: RealmList<Street> = RealmList()) : RealmObject() {

    private var CodePos = 0
    private var SettlmentName = ""

    private var BySettlmentCount = 0

    private var Streets = RealmList<Street>()

    var codePos: Int
        get() = CodePos
        set(codePos) {this.CodePos = codePos}

    var settlmentName: String
        get() = SettlmentName
        set(settlmentName) {this.SettlmentName = settlmentName}

    var bySettlmentCount: Int
        get() = BySettlmentCount
        set(bySettlmentCount) {this.BySettlmentCount = bySettlmentCount}

    var streets: RealmList<Street>
        get() = Streets
        set(streets) {this.Streets = streets}

    init {
        this.CodePos = codePos
        this.SettlmentName = settlmentName
        this.BySettlmentCount = bySettlmentCount
        this.Streets = streets
    }
}
