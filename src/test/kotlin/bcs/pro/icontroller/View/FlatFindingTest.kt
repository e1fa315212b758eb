/*
 * Tests the two ways of reaching another flat from the flat screen: the house's flats list and the
 * search screen. Before each test a backend is started, the sample controller logs in, task 101 is
 * downloaded and the flat screen opens on the first flat of house 1. The open helper clicks a
 * view, checks which activity the recorded intent targets, stops the flat screen and builds the
 * target from that same intent. Each test then taps a row, checks that the chosen screen finishes,
 * and resumes the flat screen to see which flat it now shows.
 */
package bcs.pro.icontroller.View

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView

import backend.BackendServer

import bcs.pro.icontroller.Model.Flat
import bcs.pro.icontroller.Model.flats
import bcs.pro.icontroller.Model.selectedFlatIndex
import bcs.pro.icontroller.Model.selectedHouse
import bcs.pro.icontroller.Model.selectedStreetCode
import bcs.pro.icontroller.Processing.RealmHelper
import bcs.pro.icontroller.R
import bcs.pro.icontroller.downloadTask
import bcs.pro.icontroller.openHouseOne
import bcs.pro.icontroller.logInAsController
import bcs.pro.icontroller.startBackend

import io.realm.Realm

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

/** The flats list of a house and the search, each reached from the flat screen. */
@RunWith(RobolectricTestRunner::class)
class FlatFindingTest {

    /**
     * A new server for each test, stopped in tearDown.
     */
    private lateinit var backend: BackendServer
    /**
     * Kept as a controller so that the flat screen can be paused, stopped and brought back after
     * the other screen finishes.
     */
    private lateinit var flatScreen: ActivityController<FlatActivity>

    @Before
    fun openTheFlatScreen() {
        backend = startBackend()
        logInAsController()
        downloadTask(101)
        flatScreen = openHouseOne()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * The occupant name label tells which flat the screen is showing.
     */
    private fun userShown() = flatScreen.get().findViewById<TextView>(R.id.tvUserName)!!.text.toString()

    /** Leaves the flat screen for the screen its view opens, and returns that screen. */
    private fun <A : android.app.Activity> open(viewId: Int, screen: Class<A>): A {
        flatScreen.get().findViewById<View>(viewId)!!.performClick()
        val intent = shadowOf(flatScreen.get()).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        // The flat screen is stopped as it would be when covered, so that restarting it later
        // reloads the selection.
        flatScreen.pause().stop()
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    @Test
    fun theFlatsListShowsEachReadingAndATapShowsThatFlat() {
        // Saves readings for the first two flats; the second reading is a rollover, so it needs
        // the warning's OK before it is stored.
        flatScreen.get().findViewById<EditText>(R.id.etCounterValue)!!.setText("12150")
        flatScreen.get().findViewById<View>(R.id.btnNext)!!.performClick()
        // Ткаченко's five-digit meter rolls over from 99950 to 120.
        flatScreen.get().findViewById<EditText>(R.id.etCounterValue)!!.setText("120")
        flatScreen.get().findViewById<View>(R.id.btnNext)!!.performClick()
        flatScreen.get().findViewById<View>(R.id.btnWarningOK)!!.performClick()

        val list = open(R.id.tvFlatTitle, FlatsListActivity::class.java)
        val listView = list.findViewById<ListView>(R.id.listviewFlats)!!
        val rows = (0 until listView.adapter.count).map {
            val row = listView.adapter.getView(it, null, listView)
            row.findViewById<TextView>(R.id.tvFlatName).text.toString() + " | " + row.findViewById<TextView>(R.id.tvDescriptionCounterValue).text
        }
        assertEquals("1 (Хрещатик 1) | показ", rows[0])
        // The rollover row shows the consumption through zero: 100000 minus 99950 plus 120 gives
        // 170.
        assertEquals("2 (Хрещатик 1) | перехід через 0: 170 кВт⋅год", rows[1])
        assertEquals(3, rows.size)

        // Taps the third row (index 2), which sets the selected index and finishes the list.
        shadowOf(listView).performItemClick(2)
        assertTrue(list.isFinishing)
        flatScreen.restart().resume()
        // The flat screen reads the global selection again when it resumes.
        assertEquals(2, selectedFlatIndex)
        assertEquals("Лисенко", userShown())
    }

    /**
     * Sets the three filters and reads the list right after, so the results follow the text with
     * no button press; a hidden list counts as no results.
     */
    private fun SearchActivity.search(account: String, meter: String, seal: String): List<Int> {
        findViewById<EditText>(R.id.etPrivateCode)!!.setText(account)
        findViewById<EditText>(R.id.etNumberCounter)!!.setText(meter)
        findViewById<EditText>(R.id.etNumberOfPlomb)!!.setText(seal)
        val list = findViewById<ListView>(R.id.listviewSearch)!!
        if (list.visibility != View.VISIBLE) return emptyList()
        return (0 until list.adapter.count).map { (list.adapter.getItem(it) as Flat).taskItemId }
    }

    @Test
    fun searchFindsByAccountMeterOrSealAndATapShowsThatFlat() {
        val search = open(R.id.imgSearch, SearchActivity::class.java)

        assertEquals(listOf(1005), search.search("01005", "", ""))
        assertEquals(listOf(1003), search.search("", "1100003", ""))
        // Seals match whatever their case.
        assertEquals(listOf(1001, 1003), search.search("", "", "ab"))
        // A flat with no info record has no seals to match.
        Realm.getDefaultInstance().executeTransaction { RealmHelper().getFlatFromTaskItemId(101, 1001)!!.info.clear() }
        assertEquals(listOf(1003), search.search("", "", "ab"))
        // The filters combine.
        assertEquals(listOf(1003), search.search("01003", "", "ab"))
        assertEquals(emptyList<Int>(), search.search("01002", "", "ab"))
        // The title reports the number of matches, here zero.
        assertEquals("знайдено: 0 записів", search.findViewById<TextView>(R.id.tvDescriptionSearchTitle)!!.text.toString())
        // With every field empty the list is hidden, so no flat is returned.
        assertEquals(emptyList<Int>(), search.search("", "", ""))

        search.search("01005", "", "")
        shadowOf(search.findViewById<ListView>(R.id.listviewSearch)!!).performItemClick(0)
        assertTrue(search.isFinishing)
        // The chosen flat lies on another street and house, so tapping it moves the street and
        // house selection there.
        assertEquals(11, selectedStreetCode)
        assertEquals("7", selectedHouse)
        flatScreen.restart().resume()
        assertEquals("Мороз", userShown())
        // That house holds a single flat, so the flat list of the reopened screen has one entry.
        assertEquals(1, flats.size)
    }
}
