package bcs.pro.icontroller.Model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Realm needs this class open, with every argument defaulted, so it can build instances without
 * arguments. TaskItemId is the primary key, so two Flats cannot share an id.
 */
open class Flat(
    @PrimaryKey
    var TaskItemId: Int = 0,
    var Flat: String = "",
    var CodeAb: Int = 0,
    var CodeAcc: Int = 0,
    var AccNumber: String = "",
    var Address: String = "",
    var Surname: String = "",
    var MeterValue: Int? = null,
    var MeterValueLast: Int = 0,
    var Description: String? = null,
    var code_abon: String = "",
    var razr: Int = 0,
    var nazva_marka: String = "",
    var saldo_k: Int = 0,
    var nazva_status: String = "",
    var nazva_vidto: String = "",
        var gps: GPS? = null,
        var changed: Boolean = false,
        var sentToServer: Boolean = false,
        var meterValueDate: String = "",
        var Info: RealmList<Info> = RealmList(),
        var TaskId: Int = 0,
    var Photo: ByteArray? = null,
    var fileDateTaken: String = "",
    var photoChanged: Boolean = false
) : RealmObject() {
}
