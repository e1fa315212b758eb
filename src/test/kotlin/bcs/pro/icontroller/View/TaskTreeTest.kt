/*
 * Walks the stored task 101 from its settlements to its streets and then its houses, building each
 * list activity in turn and reading every row through its adapter. A tap records the selection
 * that the next level's activity reads, so each level is built only after the tap above it.
 */
package bcs.pro.icontroller.View

import android.app.Activity
import android.graphics.Color
import android.widget.ListView
import android.widget.TextView

import backend.BackendServer

import bcs.pro.icontroller.Model.selectedHouse
import bcs.pro.icontroller.Model.selectedSettlmentCodePos
import bcs.pro.icontroller.Model.selectedStreetCode
import bcs.pro.icontroller.R
import bcs.pro.icontroller.downloadTask
import bcs.pro.icontroller.logInAsController
import bcs.pro.icontroller.startBackend

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaskTreeTest {

    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = startBackend()
        logInAsController()
        downloadTask(101)
    }

    @After
    fun tearDown() = backend.stop()

    /** Each row's name, readings, percentage and the percentage's colour. */
    private fun rows(list: ListView, nameId: Int): List<List<Any>> = (0 until list.adapter.count).map {
        // With no view to reuse, getView has to produce a fresh row for each position.
        val row = list.adapter.getView(it, null, list)
        val percent = row.findViewById<TextView>(R.id.tvCompletedPercent)
        listOf(row.findViewById<TextView>(nameId).text.toString(), row.findViewById<TextView>(R.id.tvDescription).text.toString(),
            percent.text.toString(), percent.currentTextColor)
    }

    private fun tap(activity: Activity, listId: Int, position: Int): String {
        shadowOf(activity.findViewById<ListView>(listId)).performItemClick(position)
        // nextStartedActivity removes the intent it returns, so each tap is checked against the
        // activity that tap started.
        return shadowOf(activity).nextStartedActivity.component!!.className
    }

    @Test
    fun settlementsStreetsAndHousesShowTheirReadingsAndATapGoesDeeper() {
        val cities = Robolectric.buildActivity(CitiesActivity::class.java).setup().get()
        // There is one settlement holding all five flats, with one of them read: 1 of 5 is 20%.
        assertEquals(listOf(listOf("Київ", "показів: 1 із 5", "20%", Color.parseColor("#ffa600"))),
            rows(cities.findViewById(R.id.listviewCities), R.id.tvCityName))
        assertEquals(StreetsActivity::class.java.name, tap(cities, R.id.listviewCities, 0))
        assertEquals(1, selectedSettlmentCodePos)

        val streets = Robolectric.buildActivity(StreetsActivity::class.java).setup().get()
        // The streets split the five flats 4 and 1, with the single reading on the first. That
        // gives 1 of 4 as 25% and 0 of 1 as 0%, each with a different colour.
        assertEquals(listOf(
            listOf("Хрещатик", "показів: 1 із 4", "25%", Color.parseColor("#ffa600")),
            listOf("Саксаганського", "показів: 0 із 1", "0%", Color.parseColor("#ff0000"))),
            rows(streets.findViewById(R.id.listviewStreets), R.id.tvStreetName))
        assertEquals(HousesActivity::class.java.name, tap(streets, R.id.listviewStreets, 0))
        assertEquals(10, selectedStreetCode)

        val houses = Robolectric.buildActivity(HousesActivity::class.java).setup().get()
        // The first street's four flats sit in houses of 3 and 1. The 0% and 100% rows each get a
        // colour of their own, different from the partly done one above.
        assertEquals(listOf(
            listOf("Будинок №: 1", "показів: 0 із 3", "0%", Color.parseColor("#ff0000")),
            listOf("Будинок №: 3", "показів: 1 із 1", "100%", Color.parseColor("#17ad03"))),
            rows(houses.findViewById(R.id.listviewHouses), R.id.tvHouseName))
        assertEquals(FlatActivity::class.java.name, tap(houses, R.id.listviewHouses, 1))
        assertEquals("3", selectedHouse)
    }
}
