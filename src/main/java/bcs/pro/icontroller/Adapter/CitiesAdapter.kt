/*
 * Binds each settlement in a RealmList to a city_cell row showing its name, how many meter
 * readings are filled out of its bySettlmentCount, and a completion percent colored by range.
 * getView reuses recycled rows through a ViewHolder kept in the view's tag. It then calls two
 * private helpers, and each one opens the default Realm, finds the task whose TaskId equals the
 * shared selectedTaskId, finds the settlement by CodePos and counts flats with no meterValue. Both
 * helpers close their Realm in finally and return 0 on any exception. selectedTaskId must
 * therefore be set before the list is shown, or every percent reads 0.
 */
package bcs.pro.icontroller.Adapter

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import bcs.pro.icontroller.Model.Settlment
import bcs.pro.icontroller.Model.TaskObj
import bcs.pro.icontroller.Model.selectedTaskId
import bcs.pro.icontroller.R

import io.realm.Realm
import io.realm.RealmList
import io.realm.kotlin.where

class CitiesAdapter(private val activity: Activity, private val items: RealmList<Settlment>): BaseAdapter() {
    /**
     * Caches the four TextViews of one inflated row so that a reused row skips findViewById. A
     * field stays null if the layout has no view with that id.
     */
    private class ViewHolder( row: View?) {
        var tvCityName: TextView? = null
        var tvDescription: TextView? = null
        var tvCompletedPercent: TextView? = null
        var tvDescriptionCompleted: TextView? = null
        init {
            this.tvCityName = row?.findViewById(R.id.tvCityName)
            this.tvDescription = row?.findViewById(R.id.tvDescription)
            this.tvCompletedPercent = row?.findViewById(R.id.tvCompletedPercent)
            this.tvDescriptionCompleted = row?.findViewById(R.id.tvDescriptionCompleted)
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View?
        val holder: ViewHolder
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder stored in the tag. The else branch relies on every view this adapter returned
        // carrying that ViewHolder tag.
        if(convertView == null) {
            val inflater = activity.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.city_cell, null)
            holder = ViewHolder(view)
            view?.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        val city = items[position]!!
        holder.tvCityName?.text = city.settlmentName
        // The filled count is bySettlmentCount minus the flats with a null meterValue. For
        // example, 120 counters with 20 empty give "показів: 100 із 120".
        val countOfEmptyMeterValues = getCountOfEmptyCounters(city.codePos)
        holder.tvDescription?.text = "показів: " + (city.bySettlmentCount - countOfEmptyMeterValues) + " із " + city.bySettlmentCount
        val percent = getCompletedPercents(city.codePos)
        holder.tvCompletedPercent?.text = percent.toString() + "%"
        // 0 is red, 1 to 79 is orange, and any other value, including 80 to 100, is green. The
        // same color goes on both the percent and its caption.
        if(percent == 0) {
            holder.tvCompletedPercent?.setTextColor(Color.parseColor("#ff0000"))
            holder.tvDescriptionCompleted?.setTextColor(Color.parseColor("#ff0000"))
        } else if(percent in 1..79) {
            holder.tvCompletedPercent?.setTextColor(Color.parseColor("#ffa600"))
            holder.tvDescriptionCompleted?.setTextColor(Color.parseColor("#ffa600"))
        } else {
            holder.tvCompletedPercent?.setTextColor(Color.parseColor("#17ad03"))
            holder.tvDescriptionCompleted?.setTextColor(Color.parseColor("#17ad03"))
        }
        return view!!
    }

    override fun getItem(position: Int): Any {
        return items[position]!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

    // returns count of empty counters of the settlment with the given codePos
    private fun getCountOfEmptyCounters(codePos: Int): Int {
        var realm: Realm? = null
        try {
            // Each helper opens and closes its own Realm, so one getView call opens two instances
            // and walks the same streets, houses and flats tree twice.
            realm = Realm.getDefaultInstance()
            val task = realm.where<TaskObj>().equalTo("TaskId", selectedTaskId).findFirst()
            if(task != null) {
                val settlment = task.settlments.where().equalTo("CodePos", codePos).findFirst()
                var counter = 0
                // settlment!! throws when no settlement in the task has this CodePos, and the
                // catch turns that into 0 empty counters.
                for (street in settlment!!.streets)
                    for(house in street.houses)
                        for(flat in house.flats)
                            if(flat.meterValue == null) counter++
                return counter
            }
            return 0
        } catch(e: Exception) { return 0 } finally { realm?.close() }
    }

    // calculation of the completed percent of the settlment with the given codePos
    private fun getCompletedPercents(codePos: Int): Int {
        var realm: Realm? = null
        try {
            realm = Realm.getDefaultInstance()
            val task = realm.where<TaskObj>().equalTo("TaskId", selectedTaskId).findFirst()
            if(task != null) {
                val settlment = task.settlments.where().equalTo("CodePos", codePos).findFirst()
                // The denominator is the stored bySettlmentCount, not the number of flats walked
                // below.
                var allCountersCount = settlment!!.bySettlmentCount
                var emptyCountersCount = 0
                for (street in settlment.streets)
                    for(house in street.houses)
                        for(flat in house.flats)
                            if(flat.meterValue == null) emptyCountersCount++

                if(emptyCountersCount == 0 && allCountersCount > 0) return 100

                // Integer division truncates. 200 counters with 37 empty give 163*100/200 = 81,
                // which is shown green. A settlement with 0 counters reaches this line and divides
                // by zero, and the catch then returns 0.
                return (allCountersCount-emptyCountersCount)*100/allCountersCount
            }
            return 0
        } catch(e: Exception) { return 0 } finally { realm?.close() }
    }


}
