/*
 * Turns server JSON replies into app state and Realm records, and builds JSON request bodies from
 * local data. Every parser first passes the raw reply through correctJsonRequest, which drops a
 * fixed 10-character prefix and one trailing character, and treats an empty result as no data.
 * Login data goes into the shared top-level variables token, userId, codeRes, codeInsp and roles.
 * Role, status and task-info lists are upserted into the default Realm one item per transaction,
 * inspectors and districts come back as plain lists, and tasks are written as a nested Realm tree.
 * The builders at the end read flats through RealmHelper or take their values as arguments, and
 * return JSON text.
 */
package bcs.pro.icontroller.Processing

import android.graphics.Bitmap
import android.util.Log

import bcs.pro.icontroller.Model.Flat
import bcs.pro.icontroller.Model.GPS
import bcs.pro.icontroller.Model.House
import bcs.pro.icontroller.Model.Info
import bcs.pro.icontroller.Model.InspektorObj
import bcs.pro.icontroller.Model.Plomb
import bcs.pro.icontroller.Model.ResObj
import bcs.pro.icontroller.Model.Settlment
import bcs.pro.icontroller.Model.Street
import bcs.pro.icontroller.Model.TaskInfoObj
import bcs.pro.icontroller.Model.TaskObj
import bcs.pro.icontroller.Model.TaskStatusesObj
import bcs.pro.icontroller.Model.UserRoleObj
import bcs.pro.icontroller.Model.TAG
import bcs.pro.icontroller.Model.token
import bcs.pro.icontroller.Model.userId
import bcs.pro.icontroller.Model.codeRes
import bcs.pro.icontroller.Model.codeInsp
import bcs.pro.icontroller.Model.roles

import io.realm.Realm
import io.realm.RealmList

import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

/**
 * Parses the login reply and stores the token, user id, codes and roles in the shared variables
 * imported from Model.
 */
fun getTokenAndUserInfoFromJSON(jsonString: String) {
    try {

        val correctJson = correctJsonRequest(jsonString)

        val jRoot = JSONObject(correctJson)
        // Every field is read before any global is set, so a reply missing one changes nothing.
        val newToken = jRoot.getString("token")

        val jUser = jRoot.getJSONObject("user")
        val newUserId = jUser.getInt("userId")
        val newCodeRes = jUser.getInt("codeRes")
        val newCodeInsp = jUser.getInt("codeInsp")

        val jRoles = jUser.getJSONArray("roles")
        token = newToken
        userId = newUserId
        codeRes = newCodeRes
        codeInsp = newCodeInsp
        // An empty roles array leaves the previous roles untouched, while a non-empty one replaces
        // them all; with length 0 the range 0..-1 would run no times anyway.
        if (jRoles.length() > 0) {
            roles.clear()
            for (index in 0..(jRoles.length() - 1)) {
                // Each role element is kept as its string form.
                roles.add(jRoles[index].toString())
            }
        }

    } catch (e: Exception) {
        // Logged, then handed on: the caller reports the login as failed.
        Log.d(TAG, e.toString())
        throw e
    }
}

/**
 * Upserts each {id, name} object of the reply into Realm as a UserRoleObj.
 */
fun getUserRoleFromJSON(jsonString: String): Boolean {
    // The default instance must be closed on every exit, which is why realm.close() precedes each
    // return below.
    val realm = Realm.getDefaultInstance()

    val userRoles = RealmList<UserRoleObj>()
    var jArray: JSONArray = JSONArray()

    val correctJson = correctJsonRequest(jsonString)
    if (correctJson == "") {
        realm.close()
        return false
    }

    try {
        // A body that does not parse stores nothing and returns false.
        jArray = JSONArray(correctJson)
    } catch (e: Exception) {
        realm.close()
        return false
    }

    for (index in 0..(jArray.length() - 1)) {
        try {
            // Each item gets its own transaction, so one malformed entry is rolled back alone
            // while the items before and after it still commit.
            realm.beginTransaction()
            val jRole = jArray.getJSONObject(index)

            val id = jRole.getInt("id")
            val name = jRole.getString("name")
            // copyToRealmOrUpdate replaces a stored row with the same primary key, so importing
            // the list again updates roles instead of adding duplicates.
            val userRole = realm.copyToRealmOrUpdate(UserRoleObj(id, name))
            userRoles.add(userRole)
            realm.commitTransaction()
        } catch (e: Exception) {
            // cancelTransaction discards the partly written item; without it the next
            // beginTransaction would fail because a transaction would still be open.
            realm.cancelTransaction()
            Log.d(TAG, e.toString())
        }
    }

    // false is returned only for an empty or unparseable response. Per-item failures are logged
    // and do not change the result.
    realm.close()
    return true
}

/**
 * Builds inspector records from the reply without touching Realm. A body that fails to parse is
 * swallowed, leaving jArray empty, so the caller gets the same empty list as for an empty body.
 */
fun getInspektorsFromJSON(jsonString: String): ArrayList<InspektorObj> {
    val arr = arrayListOf<InspektorObj>()
    var jArray: JSONArray = JSONArray()

    val correctJson = correctJsonRequest(jsonString)
    if (correctJson == "") {
        return arr
    }

    try {
        jArray = JSONArray(correctJson)
    } catch (e: Exception) { }

    for (index in 0..(jArray.length() - 1)) {
        try {
            val jItem = jArray.getJSONObject(index)

            // An item missing any of the three keys, or with a non-integer code, is logged and
            // skipped; the others are kept in reply order.
            val codeInsp = jItem.getInt("codeInsp")
            val codeRes = jItem.getInt("codeRes")
            val inspektor = jItem.getString("inspektor")
            arr.add(InspektorObj(codeInsp, codeRes, inspektor))

        } catch (e: Exception) {
            Log.d(TAG, e.toString())
        }
    }
    return arr
}

/**
 * Same pattern as getInspektorsFromJSON for {codeRes, nazvaRes} pairs; a bad body or bad items
 * yield a shorter or empty list, never an exception.
 */
fun getResFromJSON(jsonString: String): ArrayList<ResObj> {
    val arr = arrayListOf<ResObj>()
    var jArray: JSONArray = JSONArray()

    val correctJson = correctJsonRequest(jsonString)
    if (correctJson == "") {
        return arr
    }

    try {
        jArray = JSONArray(correctJson)
    } catch (e: Exception) { }

    for (index in 0..(jArray.length() - 1)) {
        try {
            val jItem = jArray.getJSONObject(index)

            val codeRes = jItem.getInt("codeRes")
            val nazvaRes = jItem.getString("nazvaRes")
            arr.add(ResObj(codeRes, nazvaRes))

        } catch (e: Exception) {
            Log.d(TAG, e.toString())
        }
    }
    return arr

}

/**
 * Same flow as getUserRoleFromJSON, upserting TaskStatusesObj rows one transaction per item.
 */
fun getTaskStatusesFromJSON(jsonString: String): Boolean {
    val realm = Realm.getDefaultInstance()

    val taskStatuses = RealmList<TaskStatusesObj>()
    var jArray: JSONArray = JSONArray()

    val correctJson = correctJsonRequest(jsonString)
    if (correctJson == "") {
        realm.close()
        return false
    }

    try {
        jArray = JSONArray(correctJson)
    } catch (e: Exception) {
        realm.close()
        return false
    }

    for (index in 0..(jArray.length() - 1)) {
        try {
            realm.beginTransaction()
            val jTaskStatuses = jArray.getJSONObject(index)

            val id = jTaskStatuses.getInt("id")
            val name = jTaskStatuses.getString("name")
            val taskStatus = realm.copyToRealmOrUpdate(TaskStatusesObj(id, name))
            taskStatuses.add(taskStatus)
            realm.commitTransaction()
        } catch (e: Exception) {
            realm.cancelTransaction()
            Log.d(TAG, e.toString())
        }
    }

    realm.close()
    return true

}

/**
 * Upserts task headers; the three timestamps are parsed with a pattern that has a literal T and no
 * zone or fraction. A missing key rolls back only that item.
 */
fun getTasksInfoFromJSON(jsonString: String): Boolean {
    val realm = Realm.getDefaultInstance()

    val tasksInfo = RealmList<TaskInfoObj>()
    var jArray: JSONArray = JSONArray()

    val correctJson = correctJsonRequest(jsonString)
    if (correctJson == "") {
        realm.close()
        return false
    }

    try {
        jArray = JSONArray(correctJson)
    } catch (e: Exception) {
        realm.close()
        return false
    }

    for (index in 0..(jArray.length() - 1)) {
        try {
            realm.beginTransaction()
            val jTaskInfo = jArray.getJSONObject(index)

            val id = jTaskInfo.getInt("id")
            // This local userId shadows the imported global inside the loop, so the task's own
            // userId is stored and the logged-in user is left alone.
            val userId = jTaskInfo.getInt("userId")
            val taskStatusId = jTaskInfo.getInt("taskStatusId")
            val taskName = jTaskInfo.getString("taskName")
            val description = jTaskInfo.getString("description")
            val rowVersion = jTaskInfo.getString("rowVersion")

            val created = jTaskInfo.getString("created")
            val dateBeginWork = jTaskInfo.getString("dateBeginWork")
            val dateEndWork = jTaskInfo.getString("dateEndWork")
            val codeList = jTaskInfo.getInt("codeList")
            val codeRes = jTaskInfo.getInt("codeRes")

            val created_d = getDateTimeFromStringWithFormat(created, "yyyy-MM-dd'T'HH:mm:ss")
            val dateBeginWork_d = getDateTimeFromStringWithFormat(dateBeginWork, "yyyy-MM-dd'T'HH:mm:ss")
            val dateEndWork_d = getDateTimeFromStringWithFormat(dateEndWork, "yyyy-MM-dd'T'HH:mm:ss")

            val taskInfo = TaskInfoObj(
                id, userId, taskStatusId, taskName, description, rowVersion,
                created_d, dateBeginWork_d, dateEndWork_d, codeList, codeRes
            )
            tasksInfo.add(realm.copyToRealmOrUpdate(taskInfo))

            realm.commitTransaction()

        } catch (e: Exception) {
            realm.cancelTransaction()
            Log.d(TAG, e.toString())
        }
    }

    realm.close()
    return true

}

/**
 * Returns "" on success, "Empty request" for a reply shorter than 11 characters, the server's text
 * when the root has an "error" key, or the exception text of the first task that fails to import.
 */
fun getTasksFromJSON(jsonString: String): String {
    val realm = Realm.getDefaultInstance()

    val taskObjs = RealmList<TaskObj>()
    var jRoot: JSONObject = JSONObject()

    val correctJson = correctJsonRequest(jsonString)
    if (correctJson == "") {
        realm.close()
        return "Empty request"
    }

    try {
        jRoot = JSONObject(correctJson)
    } catch (e: Exception) { }

    if (jRoot.has("error")) {
        realm.close()
        return jRoot.getString("error")
    }

    val jArray = jRoot.getJSONArray("Task")

    for (index in 0..(jArray.length() - 1)) {
        // Each task and its whole settlement, street, house, flat, info and plomb tree is written
        // in one transaction. A failing task leaves none of its children behind, tasks committed
        // before it stay stored, and later tasks are not read.
        try {
            // Заполняем объект TaskObj
            realm.beginTransaction()
            val jTaskObj = jArray.getJSONObject(index)
            val taskId = jTaskObj.getInt("TaskId")
            val taskName = jTaskObj.getString("TaskName")
            val taskStatusId = jTaskObj.getInt("TaskStatusId")
            val itemsCount = jTaskObj.getInt("ItemsCount")
            val created_s = jTaskObj.getString("Created")
            val dateEndWork_s = jTaskObj.getString("DateEndWork")

            val created_d = getDateTimeFromStringWithFormat(created_s, "yyyy-MM-dd'T'HH:mm:ss")
            val dateEndWork_d = getDateTimeFromStringWithFormat(dateEndWork_s, "yyyy-MM-dd'T'HH:mm:ss")

            val jSettlments = jTaskObj.getJSONArray("Settlments")
            val arrSettlments = RealmList<Settlment>()

            for (index_settlments in 0..(jSettlments.length() - 1)) {
                // 3. Заполняем массив объектов Settlments
                val jSettlmentsObj = jSettlments.getJSONObject(index_settlments)
                val settlmentName = jSettlmentsObj.getString("SettlmentName")
                val bySettlmentCount = jSettlmentsObj.getInt("BySettlmentCount")
                val codePos = jSettlmentsObj.getInt("CodePos")
                // 4. Заполняем массив объектов Street
                val jArrStreet = jSettlmentsObj.getJSONArray("Streets")
                val arrStreets = RealmList<Street>()
                for (index_street in 0..(jArrStreet.length() - 1)) {
                    val jArrStreetObj = jArrStreet.getJSONObject(index_street)
                    val streetName = jArrStreetObj.getString("StreetName")
                    val byStreetCount = jArrStreetObj.getInt("ByStreetCount")
                    val codeStreet = jArrStreetObj.getInt("CodeStreet")
                    // 5. Заполняем массив объектов House
                    val jArrHouse = jArrStreetObj.getJSONArray("Houses")
                    val arrHouse = RealmList<House>()
                    for (index_house in 0..(jArrHouse.length() - 1)) {
                        val jArrHouseObj = jArrHouse.getJSONObject(index_house)
                        val houseName = jArrHouseObj.getString("House")
                        val byHouseCount = jArrHouseObj.getInt("ByHouseCount")
                        // 6. Заполняем массив Flat
                        val jArrFlat = jArrHouseObj.getJSONArray("Flats")
                        val arrFlats = RealmList<Flat>()
                        for (index_flat in 0..(jArrFlat.length() - 1)) {
                            val jArrFlatObj = jArrFlat.getJSONObject(index_flat)
                            val flatName = jArrFlatObj.getString("Flat")
                            val taskItemId = jArrFlatObj.getInt("TaskItemId")
                            val codeAb = jArrFlatObj.getInt("CodeAb")
                            val codeAcc = jArrFlatObj.getInt("CodeAcc")
                            val accNumber = jArrFlatObj.getString("AccNumber")
                            val address = jArrFlatObj.getString("Address")
                            val surname = jArrFlatObj.getString("Surname")
                            // MeterValue is optional: a JSON null or an absent key makes getInt
                            // throw, and that becomes null instead of failing the task.
                            val meterValue = try {
                                jArrFlatObj.getInt("MeterValue")
                            } catch (e: Exception) {
                                null
                            }
                            val meterValueLast = jArrFlatObj.getInt("MeterValueLast")
                            val description = jArrFlatObj.getString("Description")

                            val code_abon = jArrFlatObj.getString("code_abon")
                            val razr = jArrFlatObj.getInt("razr")
                            val nazva_marka = jArrFlatObj.getString("nazva_marka")
                            val saldo_k = jArrFlatObj.getInt("saldo_k")
                            val nazva_status = jArrFlatObj.getString("nazva_status")
                            val nazva_vidto = jArrFlatObj.getString("nazva_vidto")

                            var gpsPoint: GPS? = null

                            // getString gives the text "null" for a JSON null, so that case is
                            // skipped; any other value must be an array of {latitude, longitude}
                            // objects.
                            if (jArrFlatObj.getString("gpsPoint") != "null") {
                                val jArrGps = jArrFlatObj.getJSONArray("gpsPoint")
                                // Each pass overwrites gpsPoint, so with several points only the
                                // last is kept, and an empty array leaves it null.
                                for (index_gps in 0..(jArrGps.length() - 1)) {
                                    val jArrGpsObj = jArrGps.getJSONObject(index_gps)
                                    val latitude = jArrGpsObj.getDouble("latitude")
                                    val longitude = jArrGpsObj.getDouble("longitude")
                                    gpsPoint = GPS(latitude, longitude)
                                }
                            }

                            // GPS is copied into Realm only when present, so the flat holds either
                            // a managed GPS object or null.
                            val saveGps = if (gpsPoint != null) realm.copyToRealm(gpsPoint) else null

                            // Заполняем массив Info
                            val jArrInfo = jArrFlatObj.getJSONArray("Info")
                            val arrInfos = RealmList<Info>()
                            for (index_info in 0..(jArrInfo.length() - 1)) {
                                val jArrInfoObj = jArrInfo.getJSONObject(index_info)
                                val dateContract_s = jArrInfoObj.getString("DateContract")
                                val dateTechPov_s = jArrInfoObj.getString("DateTechPov")
                                val dateDerzhPov_s = jArrInfoObj.getString("DateDerzhPov")
                                val dateLastPayment_s = jArrInfoObj.getString("DateLastPayment")

                                // Each date is tested against the string "null" the same way,
                                // giving a null Date for a JSON null instead of handing "null" to
                                // the parser.
                                val dateContract_d: Date? = if (dateContract_s != "null") getDateTimeFromStringWithFormat(dateContract_s, "yyyy-MM-dd'T'HH:mm:ss") else null
                                val dateTechPov_d: Date? = if (dateTechPov_s != "null") getDateTimeFromStringWithFormat(dateTechPov_s, "yyyy-MM-dd'T'HH:mm:ss") else null
                                val dateDerzhPov_d: Date? = if (dateDerzhPov_s != "null") getDateTimeFromStringWithFormat(dateDerzhPov_s, "yyyy-MM-dd'T'HH:mm:ss") else null
                                val dateLastPayment_d: Date? = if (dateLastPayment_s != "null") getDateTimeFromStringWithFormat(dateLastPayment_s, "yyyy-MM-dd'T'HH:mm:ss") else null

                                // Пломбы
                                val jArrPlomb = jArrInfoObj.getJSONArray("Plombs")
                                val arrPlombs = RealmList<Plomb>()
                                for (index_plomb in 0..(jArrPlomb.length() - 1)) {
                                    val jArrPlombObj = jArrPlomb.getJSONObject(index_plomb)
                                    val plomba = jArrPlombObj.getString("Plomba")
                                    // Children are copied into Realm before their parent is built,
                                    // so each parent's RealmList already holds managed copies when
                                    // the parent itself is copied.
                                    arrPlombs.add(realm.copyToRealm(Plomb(plomba)))
                                }
                                arrInfos.add(realm.copyToRealm(Info(dateContract_d, dateTechPov_d, dateDerzhPov_d, dateLastPayment_d, arrPlombs)))

                            }

                            // The outer taskId is passed into every flat, tying each flat back to
                            // its task.
                            val flat = Flat(taskItemId, flatName, codeAb, codeAcc, accNumber, address, surname, meterValue, meterValueLast,
                                description, code_abon, razr, nazva_marka, saldo_k, nazva_status, nazva_vidto, saveGps, false,
                                false, "", arrInfos, taskId)
                            // Flats and tasks use copyToRealmOrUpdate and are replaced by primary
                            // key, while the grouping objects around them are added with
                            // copyToRealm.
                            arrFlats.add(realm.copyToRealmOrUpdate(flat))
                        }
                        val house = House(houseName, byHouseCount, arrFlats)
                        arrHouse.add(realm.copyToRealm(house))
                    }
                    val street = Street(codeStreet, streetName, byStreetCount, arrHouse)
                    arrStreets.add(realm.copyToRealm(street))
                }
                val settlmentObj = Settlment(codePos, settlmentName, bySettlmentCount, arrStreets)
                arrSettlments.add(realm.copyToRealm(settlmentObj))
            }
            val taskObj = TaskObj(taskId, taskName, taskStatusId, itemsCount, created_d, dateEndWork_d, arrSettlments)
            taskObjs.add(realm.copyToRealmOrUpdate(taskObj))
            realm.commitTransaction()

        } catch (e: Exception) {
            realm.cancelTransaction()
            realm.close()
            Log.d(TAG, e.toString())
            return e.toString()
        }
    }

    realm.close()
    return ""

}

/**
 * Serialises the flats that RealmHelper().getChangedFlats returns for taskId into an array of
 * {taskItemId, meterValue, meterValueDate, description, gpsPoint}. It returns "" when that call
 * gives null and "[]" for an empty list.
 */
fun getUpdateMeterDataBulkToJson(taskId: Int): String {

    // taskItemId - Id счетчика
    // meterValue - показания счетчика, int?
    // meterValueDate - дата записи показаний
    // description - описание
    // gps - gps-координаты GPS(latitude, longitude)
    val flats = RealmHelper().getChangedFlats(taskId) ?: return ""
    val jArr = JSONArray()

    for (flat in flats) {
        val jObj = JSONObject()
        jObj.put("taskItemId", flat.taskItemId)
        // JSONObject.NULL is put explicitly because org.json's put with a null value removes the
        // key, and this way the field is always sent as a JSON null.
        if (flat.meterValue == null) {
            jObj.put("meterValue", JSONObject.NULL)
        } else {
            jObj.put("meterValue", flat.meterValue!!.toInt())
        }
        jObj.put("meterValueDate", flat.meterValueDate)
        jObj.put("description", flat.description)
        // gpsPoint is written here as a single object, not as the array shape that
        // getTasksFromJSON reads.
        if (flat.gps != null) {
            val jGps = JSONObject()
            jGps.put("latitude", flat.gps!!.latitude)
            jGps.put("longitude", flat.gps!!.longitude)
            jObj.put("gpsPoint", jGps)
        } else {
            jObj.put("gpsPoint", JSONObject.NULL)
        }
        jArr.put(jObj)
    }

    return jArr.toString()

}

/**
 * Builds the body for creating a user. The single role is wrapped in a one-element array, and
 * isActive is always true.
 */
fun getCreateUserToJson(userName: String, password: String, PIB: String, codeRes: Int, codeInsp: Int, role: String): String {
    // {"codeRes":0,"codeInsp":0,"userName":"string","password":"string","pib":"string","roles":["string"],"isActive":true}
    val jArr = JSONArray()
    jArr.put(role)

    val newUser = JSONObject()
    newUser.put("codeRes", codeRes)
    newUser.put("codeInsp", codeInsp)
    newUser.put("userName", userName)
    newUser.put("password", password)
    newUser.put("pib", PIB)
    newUser.put("roles", jArr)
    newUser.put("isActive", true)

    return newUser.toString()

}

/**
 * Only TaskItemId and FileDateTaken are written, with capitalised key names unlike the other
 * builders.
 */
fun getUploadPhotoToJson(taskItemId: Int, photo: Bitmap, fileDateTaken: String): String {

    val jPhoto = JSONObject()
    jPhoto.put("TaskItemId", taskItemId)
    jPhoto.put("FileDateTaken", fileDateTaken)

    return jPhoto.toString()

}


// Strips the first 10 characters and the last character of the response
private fun correctJsonRequest(jsonString: String): String {
    // Anything shorter than 11 characters becomes "", which every parser above treats as an empty
    // reply. With exactly 11 characters, removing the first 10 leaves one, and dropping the last
    // one also gives "".
    if (jsonString.length < 11) {
        return ""
    }

    // Indexes 0 to 9 are dropped, then the final character. For a 15-character reply, the first
    // removal leaves the original characters 10 to 14, and the second keeps 10 to 13, four in all.
    return jsonString.removeRange(0, 10).removeRange(jsonString.removeRange(0, 10).length - 1, jsonString.removeRange(0, 10).length)
}
