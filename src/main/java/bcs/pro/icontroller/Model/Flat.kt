/*
 * Defines a Realm-persisted record for one flat, holding account and address data, meter readings,
 * a GPS point, a list of Info records, an optional photo and several flags. Most stored fields are
 * private with capitalised names and are reached through camelCase properties that simply read and
 * write them. The remaining fields are public vars, stored and accessed directly.
 */
package bcs.pro.icontroller.Model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Kept open because Realm subclasses its model classes, and every parameter has a default so Realm
 * gets the no-argument constructor it needs. TaskItemId is the primary key, so two Flats with the
 * same id cannot both be inserted.
 */
open class Flat(
    @PrimaryKey
    private var TaskItemId: Int = 0,
    private var Flat: String = "",
    private var CodeAb: Int = 0,
    private var CodeAcc: Int = 0,
    private var AccNumber: String = "",
    private var Address: String = "",
    private var Surname: String = "",
    private var MeterValue: Int? = null,
    private var MeterValueLast: Int = 0,
    private var Description: String? = null,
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
        private var Info: RealmList<Info> = RealmList(),
        private var TaskId: Int = 0,
    private var Photo: ByteArray? = null,
    var fileDateTaken: String = "",
    var photoChanged: Boolean = false
) : RealmObject() {

    var taskItemId: Int
        get() = TaskItemId
        set(taskItemId) {this.TaskItemId = taskItemId}

    var flat: String
        get() = Flat
        set(flat) {this.Flat = flat}

    var codeAb: Int
        get() = CodeAb
        set(codeAb) {this.CodeAb = codeAb}

    var codeAcc: Int
        get() = CodeAcc
        set(codeAcc) {this.CodeAcc = codeAcc}

    var accNumber: String
        get() = AccNumber
        set(accNumber) {this.AccNumber = accNumber}

    var address: String
        get() = Address
        set(address) {this.Address = address}

    var surname: String
        get() = Surname
        set(surname) {this.Surname = surname}

    /**
     * Nullable, so a reading can stay unset, unlike meterValueLast, which falls back to 0.
     */
    var meterValue: Int?
        get() = MeterValue
        set(meterValue) {this.MeterValue = meterValue}

    var meterValueLast: Int
        get() = MeterValueLast
        set(meterValueLast) {this.MeterValueLast = meterValueLast}

    var description: String?
        get() = Description
        set(description) {this.Description = description}

    var info: RealmList<Info>
        get() = Info
        set(info) {this.Info = info}

    var taskId: Int
        get() = TaskId
        set(taskId) {this.TaskId = taskId}

    /**
     * Raw image bytes are kept inside the Realm record itself, and Realm caps a single binary
     * field at 16 MB.
     */
    var photo: ByteArray?
        get() = Photo
        set(photo) {this.Photo = photo}
}
