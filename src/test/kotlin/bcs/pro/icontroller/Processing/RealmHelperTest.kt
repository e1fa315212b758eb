/*
 * Tests the Realm queries that RealmHelper runs over one task's flats, using tasks stored through
 * getTasksFromJSON. Each test starts with two tasks stored from JSON: task 10 with three flats and
 * task 20 with one. The first test marks flats as edited with changeFlat, reads the per-task
 * counts and lists, then checks that the two completion calls each clear their own mark. The other
 * tests check that deleting removes only the named task, and that a reply which fails to parse
 * leaves neither the task nor its flats in the store.
 */
package bcs.pro.icontroller.Processing

import bcs.pro.icontroller.Model.Flat
import bcs.pro.icontroller.Model.TaskObj
import bcs.pro.icontroller.Model.selectedTaskId

import com.github.kittinunf.result.Result

import io.realm.Realm

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RealmHelperTest {

    /**
     * Builds one flat record whose TaskItemId is woven into its account, code and seal strings, so
     * flat 103 carries seal "P103"; a null MeterValue means no reading has been taken yet.
     */
    private fun flatJson(taskItemId: Int, flat: String) = """
        {"Flat":"$flat","TaskItemId":$taskItemId,"CodeAb":1,"CodeAcc":2,"AccNumber":"A$taskItemId","Address":"Lane 1",
         "Surname":"Koval","MeterValue":null,"MeterValueLast":100,"Description":"","code_abon":"C$taskItemId","razr":5,
         "nazva_marka":"NIK","saldo_k":0,"nazva_status":"ok","nazva_vidto":"flat","gpsPoint":null,
         "Info":[{"DateContract":"2020-01-02T00:00:00","DateTechPov":null,"DateDerzhPov":null,"DateLastPayment":null,
                  "Plombs":[{"Plomba":"P$taskItemId"}]}]}"""

    /**
     * Wraps the given flats in one settlement, one street and one house, and sets every count
     * field to the number of flats passed in.
     */
    private fun taskJson(taskId: Int, vararg flats: String) = """
        {"Task":[{"TaskId":$taskId,"TaskName":"Task $taskId","TaskStatusId":1,"ItemsCount":${flats.size},
          "Created":"2026-12-01T08:00:00","DateEndWork":"2026-12-31T18:00:00",
          "Settlments":[{"SettlmentName":"Town","BySettlmentCount":${flats.size},"CodePos":7,
            "Streets":[{"StreetName":"Main","ByStreetCount":${flats.size},"CodeStreet":3,
              "Houses":[{"House":"1","ByHouseCount":${flats.size},"Flats":[${flats.joinToString(",")}]}]}]}]}]}"""

    /** What HTTPResult hands on for a successful reply. */
    private fun reply(body: String) = Result.success(body).toString()

    @Before
    fun storeTwoTasks() {
        // getTasksFromJSON answers with an empty string when the reply was stored, so comparing
        // with "" checks that the reply was accepted.
        assertEquals("", getTasksFromJSON(reply(taskJson(10, flatJson(101, "1"), flatJson(102, "2"), flatJson(103, "3")))))
        assertEquals("", getTasksFromJSON(reply(taskJson(20, flatJson(201, "1")))))
        // The shared selection starts on task 10; the first test moves it to 20 before it queries
        // task 20.
        selectedTaskId = 10
    }

    /**
     * Marks a flat as edited inside a Realm write transaction; photoChanged is set only when a
     * photo is given, so a flat can count as changed without counting as a photo to send.
     */
    private fun changeFlat(taskItemId: Int, meterValue: Int, photo: ByteArray?) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction {
            // The !! makes the test fail at once if no flat with that TaskItemId was stored.
            val flat = realm.where(Flat::class.java).equalTo("TaskItemId", taskItemId).findFirst()!!
            flat.meterValue = meterValue
            flat.changed = true
            if (photo != null) {
                flat.photo = photo
                flat.photoChanged = true
            }
        }
    }

    @Test
    fun countsAndMarksFollowTheChangedFlatsOfTheSelectedTask() {
        val helper = RealmHelper()
        // Two flats of task 10 are edited, one of them with a photo, and one flat of task 20 is
        // edited so that the per-task filtering can be seen.
        changeFlat(101, 150, byteArrayOf(1, 2))
        changeFlat(103, 160, null)
        changeFlat(201, 170, byteArrayOf(3))

        // 2 counts flats 101 and 103 only; flat 201 is excluded because it belongs to task 20.
        assertEquals(2, helper.getChangedFlatsCount(10))
        assertEquals(listOf(101, 103), helper.getChangedFlats(10).map { it.taskItemId })
        assertEquals(1, helper.getPhotoOfCountersCount(10))
        assertEquals(listOf(101), helper.getPhotoOfCounters(10).map { it.taskItemId })
        // The lookup is limited to the given task: flat 201 exists, but under task 20, so it gives
        // null for task 10.
        assertEquals("P103", helper.getFlatFromTaskItemId(10, 103)!!.info[0].plombs[0].plomba)
        assertNull(helper.getFlatFromTaskItemId(10, 201))

        // Clears only the changed marks; the photo count stays at 1 until the photo is reported as
        // sent.
        helper.completedUpdateTaskOnTheServer(10)
        assertEquals(0, helper.getChangedFlatsCount(10))
        assertEquals(1, helper.getPhotoOfCountersCount(10))

        // Reporting photos as sent clears both the photo mark and the stored bytes.
        helper.completedSendPhotoTaskOnTheServer(10)
        assertEquals(0, helper.getPhotoOfCountersCount(10))
        assertNull(helper.getFlatFromTaskItemId(10, 101)!!.photo)

        // The other task's flat is untouched by all of it.
        selectedTaskId = 20
        assertEquals(1, helper.getChangedFlatsCount(20))
        assertEquals(1, helper.getPhotoOfCountersCount(20))
    }

    @Test
    fun deleteTaskFromPhoneRemovesOnlyThatTask() {
        RealmHelper().deleteTaskFromPhone(10)

        val realm = Realm.getDefaultInstance()
        assertNull(realm.where(TaskObj::class.java).equalTo("TaskId", 10).findFirst())
        assertNotNull(realm.where(TaskObj::class.java).equalTo("TaskId", 20).findFirst())
    }

    @Test
    fun aTaskThatFailsToParseLeavesNothingBehind() {
        // Turns MeterValueLast into text where a number is expected, so parsing the single flat
        // fails part way through.
        val broken = taskJson(30, flatJson(301, "1")).replace("\"MeterValueLast\":100", "\"MeterValueLast\":\"x\"")

        // A non-empty answer is the error message returned for a reply that could not be stored.
        assertTrue(getTasksFromJSON(reply(broken)).isNotEmpty())

        val realm = Realm.getDefaultInstance()
        // Neither the task nor any of its flats remains, so nothing was kept from the failed
        // parse.
        assertEquals(0, realm.where(TaskObj::class.java).equalTo("TaskId", 30).count())
        assertEquals(0, realm.where(Flat::class.java).equalTo("TaskId", 30).count())
    }
}
