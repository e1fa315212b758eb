/*
 * Exercises the task menu for task 101, which each test logs in and downloads beforehand against a
 * local backend. Readings are entered by writing Flat records straight into Realm, and then the
 * menu's cards are clicked. Results are read from the info popup, from Realm through RealmHelper,
 * and from what the backend kept, sometimes by downloading the task or the user's task list again.
 * Actions that reach the server are awaited; local ones are asserted straight after the click.
 */
package bcs.pro.icontroller.View

import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.cardview.widget.CardView

import backend.BackendServer

import bcs.pro.icontroller.Model.Flat
import bcs.pro.icontroller.Model.TaskInfoObj
import bcs.pro.icontroller.Model.TaskObj
import bcs.pro.icontroller.Model.isOffline
import bcs.pro.icontroller.Model.selectedTaskId
import bcs.pro.icontroller.Processing.GetAllDataById
import bcs.pro.icontroller.Processing.GetTaskByUserId
import bcs.pro.icontroller.Processing.RealmHelper
import bcs.pro.icontroller.R
import bcs.pro.icontroller.awaitMain
import bcs.pro.icontroller.downloadTask
import bcs.pro.icontroller.grantPermissions
import bcs.pro.icontroller.logInAsController
import bcs.pro.icontroller.startBackend

import io.realm.Realm

import java.io.ByteArrayOutputStream

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class TaskMenuTest {

    private lateinit var backend: BackendServer
    /**
     * This is a getter, so each use calls Realm.getDefaultInstance() anew instead of holding one
     * instance.
     */
    private val realm get() = Realm.getDefaultInstance()

    @Before
    fun setUp() {
        backend = startBackend()
        grantPermissions()
        isOffline = false
        logInAsController()
        downloadTask(101)
    }

    @After
    fun tearDown() = backend.stop()

    private fun menu(): ActivityController<TaskMenuActivity> {
        // The selection has to be in place before setup() creates the activity.
        selectedTaskId = 101
        return Robolectric.buildActivity(TaskMenuActivity::class.java).setup()
    }

    private fun TaskMenuActivity.click(id: Int) = findViewById<View>(id)!!.performClick()

    /**
     * Returns null when the info popup is hidden, so a check can tell a missing popup apart from
     * its text.
     */
    private fun TaskMenuActivity.popup(): String? =
        if (findViewById<View>(R.id.flTaskInfoPopup)!!.visibility == View.VISIBLE)
            findViewById<TextView>(R.id.tvTaskMenuUpdateDataInfo)!!.text.toString() else null

    /**
     * Marks a flat of a stored task as read by setting the reading and the changed flag in one
     * transaction. With withPhoto it also stores a 64 by 48 JPEG, its taken date and the photo
     * flag. An unknown taskItemId makes findFirst() give null, and the !! then throws.
     */
    private fun enterReading(taskItemId: Int, value: Int, withPhoto: Boolean = false) {
        realm.executeTransaction {
            val flat = realm.where(Flat::class.java).equalTo("TaskItemId", taskItemId).findFirst()!!
            flat.meterValue = value
            flat.changed = true
            if (withPhoto) {
                val jpeg = ByteArrayOutputStream()
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg)
                flat.photo = jpeg.toByteArray()
                flat.fileDateTaken = "2026-12-10T10:00:00"
                flat.photoChanged = true
            }
        }
    }

    @Test
    fun showsTheTaskAndItsCompletion() {
        val activity = menu().get()

        assertEquals("Назва завдання: Грудень, Центр", activity.findViewById<TextView>(R.id.tvTaskName)!!.text.toString())
        assertEquals("Дійсний до: 31.12.2026", activity.findViewById<TextView>(R.id.tvTaskEnd)!!.text.toString())
        assertEquals("Статус завдання: В роботі", activity.findViewById<TextView>(R.id.tvTaskStatus)!!.text.toString())
        // One reading of five is in the sample task.
        assertEquals("Виконано: 20%  (1 із 5)", activity.findViewById<TextView>(R.id.tvTaskStatusPercent)!!.text.toString())
    }

    @Test
    fun openDownloadsATaskNotYetStoredThenShowsItsSettlements() {
        // setUp downloads only 101, so task 102 is not stored and the menu reports it as not
        // loaded.
        selectedTaskId = 102
        val activity = Robolectric.buildActivity(TaskMenuActivity::class.java).setup().get()
        assertEquals("Виконано: завдання не завантажено", activity.findViewById<TextView>(R.id.tvTaskStatusPercent)!!.text.toString())

        activity.click(R.id.cvOpenTask)

        // Opening downloads the task first, so the next activity starts only after the reply.
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(CitiesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(2, realm.where(Flat::class.java).equalTo("TaskId", 102).count())
    }

    @Test
    fun sendPostsTheChangedReadingsThenEachPhoto() {
        // There are two changed readings, one with a photo, so the send must make both the bulk
        // reading update and one photo upload.
        enterReading(1001, 12150, withPhoto = true)
        enterReading(1003, 640)
        val activity = menu().get()

        activity.click(R.id.cvSendTaskToServer)

        awaitMain { activity.popup() == "Дякуємо! \nДані успішно відправлені" }
        assertEquals(0, RealmHelper().getChangedFlatsCount(101))
        assertEquals(0, RealmHelper().getPhotoOfCountersCount(101))
        // The backend keeps each upload by TaskItemId as the FileDateTaken field plus the file
        // bytes, so these checks show the multipart parts arrived.
        assertEquals("2026-12-10T10:00:00", backend.photos[1001]!!.first)
        assertTrue(backend.photos[1001]!!.second.isNotEmpty())

        // Downloaded again, the task shows what the server kept.
        RealmHelper().deleteTaskFromPhone(101)
        GetAllDataById(101)
        awaitMain { realm.where(TaskObj::class.java).count() == 1L }
        assertEquals(listOf(12150, 640), listOf(1001, 1003).map { RealmHelper().getFlatFromTaskItemId(101, it)!!.meterValue })
    }

    @Test
    fun readingsSentAreMarkedSentEvenWhenTheMenuIsLeftBeforeTheReply() {
        enterReading(1003, 640)
        val menu = menu()

        menu.get().click(R.id.cvSendTaskToServer)
        // The menu is torn down right after the click, so the reply is handled with the activity
        // already destroyed. The flat must still end up marked as sent.
        menu.pause().stop().destroy()

        awaitMain { RealmHelper().getFlatFromTaskItemId(101, 1003)!!.sentToServer }
        assertEquals(0, RealmHelper().getChangedFlatsCount(101))
    }

    @Test
    fun sendWithNothingChangedSaysSo() {
        val activity = menu().get()

        // With nothing changed, the popup is checked at once, with no wait.
        activity.click(R.id.cvSendTaskToServer)

        assertTrue(activity.popup()!!.startsWith("Нічого відправляти на сервер"))
    }

    @Test
    fun doneIsRefusedWhileChangesAreUnsent() {
        enterReading(1003, 640)
        val activity = menu().get()

        activity.click(R.id.cvSetTaskDone)

        assertTrue(activity.popup()!!.startsWith("Перед тим, як відмітити завдання як виконане"))
        // The confirmation popup stays hidden, so the task cannot be confirmed as done while 1003
        // is unsent.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.flTaskActionPopup)!!.visibility)
    }

    @Test
    fun doneAfterConfirmationCompletesTheTaskOnTheServerAndRemovesIt() {
        val activity = menu().get()

        activity.click(R.id.cvSetTaskDone)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.flTaskActionPopup)!!.visibility)
        activity.findViewById<Button>(R.id.btnAccess)!!.performClick()

        awaitMain { activity.popup() == "Завдання успішно завершено" }
        // The task leaves Realm once the server accepts it, and tapping the popup then finishes
        // the menu.
        assertEquals(0, realm.where(TaskObj::class.java).count())
        activity.click(R.id.flTaskInfoPopup)
        assertTrue(activity.isFinishing)
        // User 3 is the controller. Reloading its task list brings back the status 2 that the
        // backend sets on SetTaskDone.
        GetTaskByUserId(3)
        awaitMain { realm.where(TaskInfoObj::class.java).equalTo("id", 101).findFirst()?.taskStatusId == 2 }
    }

    @Test
    fun deleteFromPhoneAsksThenRemovesTheTask() {
        val activity = menu().get()

        activity.click(R.id.cvDeleteTask)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.flTaskActionPopup)!!.visibility)
        activity.findViewById<Button>(R.id.btnAccess)!!.performClick()

        assertEquals("Завдання видалено з телефону", activity.popup())
        assertEquals(0, realm.where(TaskObj::class.java).equalTo("TaskId", 101).count())
    }

    @Test
    fun deleteFromPhoneAndServerRemovesItOnBoth() {
        val activity = menu().get()
        // The card is hidden here, yet performClick still runs its listener.
        assertEquals(View.INVISIBLE, activity.findViewById<CardView>(R.id.cvDeleteTaskFromServer)!!.visibility)

        activity.click(R.id.cvDeleteTaskFromServer)
        activity.findViewById<Button>(R.id.btnAccess)!!.performClick()

        awaitMain { activity.popup() == "Завдання успішно видалено з телефону та сервера" }
        assertEquals(0, realm.where(TaskObj::class.java).count())
        // Task infos are cleared so that, after reloading, only what the backend still lists is
        // stored: two tasks, none of them 101.
        realm.executeTransaction { realm.where(TaskInfoObj::class.java).findAll().deleteAllFromRealm() }
        GetTaskByUserId(3)
        awaitMain { realm.where(TaskInfoObj::class.java).count() == 2L }
        assertEquals(0, realm.where(TaskInfoObj::class.java).equalTo("id", 101).count())
    }

    @Test
    fun offlineModeHidesTheServerActions() {
        // This is set before the build, so the menu starts with the server cards hidden and only
        // the open card shown.
        isOffline = true
        val activity = menu().get()

        val cards = listOf(R.id.cvSendTaskToServer, R.id.cvSetTaskDone, R.id.cvDeleteTask, R.id.cvDeleteTaskFromServer)
        assertEquals(List(4) { View.INVISIBLE }, cards.map { activity.findViewById<View>(it)!!.visibility })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cvOpenTask)!!.visibility)
    }
}
