/*
 * Opens the task list as the controller who is logged in before each test. It checks which of the
 * user's tasks are listed, the count heading, and that tapping a row selects its task and opens
 * the task menu.
 */
package bcs.pro.icontroller.View

import android.widget.ListView
import android.widget.TextView

import backend.BackendServer

import bcs.pro.icontroller.Model.TaskInfoObj
import bcs.pro.icontroller.Model.selectedTaskId
import bcs.pro.icontroller.R
import bcs.pro.icontroller.awaitMain
import bcs.pro.icontroller.logInAsController
import bcs.pro.icontroller.startBackend

import io.realm.Realm

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaskListTest {

    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = startBackend()
        logInAsController()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theUsersTasksInWorkAreListedAndATapOpensTheTaskMenu() {
        val activity = Robolectric.buildActivity(TasksActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.listviewTask)!!

        // The list fills after a server reply, so this waits for two rows. Three task infos end up
        // stored, so the list shows only a subset of them.
        awaitMain { list.adapter?.count == 2 }
        assertEquals(3, Realm.getDefaultInstance().where(TaskInfoObj::class.java).count())
        assertEquals("кількість завдань: 2", activity.findViewById<TextView>(R.id.tvDescriptionTitle)!!.text.toString())
        assertEquals(listOf("Грудень, Центр", "Грудень, Бровари"), (0 until 2).map { (list.adapter.getItem(it) as TaskInfoObj).taskName })

        // The second row, "Грудень, Бровари", belongs to task 102.
        shadowOf(list).performItemClick(1)

        assertEquals(102, selectedTaskId)
        assertEquals(TaskMenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
