/*
 * Fills a list of houses, one house_cell row per House, with progress figures for the currently
 * selected task, settlement and street. getView reuses rows through a ViewHolder kept in the view
 * tag, then calls two helpers. Each helper opens the default Realm, walks task → settlement →
 * street → house using the shared selected* values, and counts flats with no meterValue. Those
 * counts drive the "readings taken" text and a completion percentage whose color tracks progress.
 */
package bcs.pro.icontroller.Adapter

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import bcs.pro.icontroller.Model.House
import bcs.pro.icontroller.Model.TaskObj
import bcs.pro.icontroller.Model.selectedSettlmentCodePos
import bcs.pro.icontroller.Model.selectedStreetCode
import bcs.pro.icontroller.Model.selectedTaskId
import bcs.pro.icontroller.R

import io.realm.Realm
import io.realm.RealmList

class HousesAdapter(private var activity: Activity, private var items: RealmList<House>): BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: ViewHolder
        // A row is inflated only when there is no view to recycle, and its ViewHolder goes into
        // the tag so later binds skip the findViewById lookups.
        if (convertView == null) {
            val inflater = activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.house_cell, null)
            holder = ViewHolder(convertView)
            convertView?.setTag(holder)
        } else holder = convertView.tag as ViewHolder
        val obj = items[position]
        if(holder.tvHouseName != null) holder.tvHouseName?.text = "Будинок №: ${obj!!.house}"
        // The count is read again from Realm by house name under the current selections, not from
        // obj's own flats, so a house missing from the selected street yields 0.
        val emptyCounters = getCountOfEmptyCounters(obj!!.house)
        if(holder.tvDescription != null) {
            // Example: byHouseCount 12 with 4 flats lacking a meter value shows "показів: 8 із
            // 12".
            var takenCount = obj.byHouseCount - emptyCounters
            holder.tvDescription?.text = "показів: ${takenCount} із ${obj.byHouseCount}"
        }
        // A second, separate Realm walk gives an integer percent, and any lookup failure also
        // gives 0, which colors the row red.
        val completedPercent = getCompletedPercents(obj.house)
        if(holder.tvCompletedPercent != null) {
            holder.tvCompletedPercent?.text = "${completedPercent}%"
        }
        // Red when nothing is done, orange below 80%, green otherwise
        if (completedPercent == 0) {
            holder.tvCompletedPercent?.setTextColor(Color.parseColor("#ff0000"))
            holder.tvDescriptionCompleted?.setTextColor(Color.parseColor("#ff0000"))
        }
        else if(completedPercent > 0 && completedPercent < 80) {
            holder.tvCompletedPercent?.setTextColor(Color.parseColor("#ffa600"))
            holder.tvDescriptionCompleted?.setTextColor(Color.parseColor("#ffa600"))
        }
        else {
            holder.tvCompletedPercent?.setTextColor(Color.parseColor("#17ad03"))
            holder.tvDescriptionCompleted?.setTextColor(Color.parseColor("#17ad03"))
        }
        return convertView as View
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

    private class ViewHolder(row: View?) {
        var tvHouseName: TextView? = row?.findViewById(R.id.tvHouseName)
        var tvDescription: TextView? = row?.findViewById(R.id.tvDescription)
        var tvCompletedPercent: TextView? = row?.findViewById(R.id.tvCompletedPercent)
        var tvDescriptionCompleted: TextView? = row?.findViewById(R.id.tvDescriptionCompleted)
    }

    /**
     * A missing task returns 0 directly, while a missing settlement, street or house throws. The
     * catch turns that, or any other exception, into 0. The finally block closes the Realm opened
     * here on every path.
     */
    private fun getCountOfEmptyCounters(houseName: String): Int {
        var result = 0
        var realm: Realm? = null
        try {
            realm = Realm.getDefaultInstance()
            val taskObj = realm.where(TaskObj::class.java).equalTo("TaskId", selectedTaskId).findFirst()
            if(taskObj == null) return 0
            var settlment = taskObj.settlments.where().equalTo("CodePos", selectedSettlmentCodePos).findFirst()
            if(settlment == null) throw NullPointerException()
            var street = settlment.streets.where().equalTo("CodeStreet", selectedStreetCode).findFirst()
            if(street == null) throw NullPointerException()
            var house = street.houses.where().equalTo("House", houseName).findFirst()
            if(house == null) throw NullPointerException()
            for (item in house.flats) {
                if (item.meterValue == null) result += 1
            }
            return result
        } catch (e: Exception) {
            return 0
        } finally {
            realm?.close()
        }
    }

    /**
     * This repeats the walk in getCountOfEmptyCounters, but also reads byHouseCount before the
     * Realm is closed, and computes the percent after the try.
     */
    private fun getCompletedPercents(houseName: String): Int {
        var takenCountOfEmptyCounters = 0
        var allCountOfFlats = 0
        var realm: Realm? = null
        try {
            realm = Realm.getDefaultInstance()
            val taskObj = realm.where(TaskObj::class.java).equalTo("TaskId", selectedTaskId).findFirst()
            if(taskObj == null) return 0
            var settlment = taskObj.settlments.where().equalTo("CodePos", selectedSettlmentCodePos).findFirst()
            if(settlment == null) throw NullPointerException()
            var street = settlment.streets.where().equalTo("CodeStreet", selectedStreetCode).findFirst()
            if(street == null) throw NullPointerException()
            var house = street.houses.where().equalTo("House", houseName).findFirst()
            if(house == null) throw NullPointerException()
            for (item in house.flats) {
                if (item.meterValue == null) takenCountOfEmptyCounters += 1
            }
            allCountOfFlats = house.byHouseCount
        } catch (e: Exception) {
            return 0
        } finally {
            realm?.close()
        }
        // No empty flats with a positive total gives 100, and a zero total returns 0 before any
        // division by zero. For example, a total of 10 with 3 empty gives (10 - 3) * 100 / 10 =
        // 70. Integer division truncates, so 2 empty of 3 gives 33.
        if(takenCountOfEmptyCounters == 0 && allCountOfFlats > 0) return 100
        if(allCountOfFlats == 0) return 0
        return (allCountOfFlats - takenCountOfEmptyCounters) * 100 / allCountOfFlats
    }

}
