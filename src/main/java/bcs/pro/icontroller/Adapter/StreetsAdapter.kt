/*
 * Shows a list of streets as street_cell rows, each with how many flats already have a meter value
 * and a completion percentage. For every row, getView calls two private helpers that each open the
 * default Realm and walk from the task matching selectedTaskId to the settlement matching
 * selectedSettlmentCodePos, then to the street with the row's codeStreet. There they count flats
 * whose meterValue is null. Both helpers depend on these two shared selections being set before
 * the list is drawn, and both close their Realm in finally.
 */
package bcs.pro.icontroller.Adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import bcs.pro.icontroller.Model.Street
import bcs.pro.icontroller.Model.TaskObj
import bcs.pro.icontroller.Model.selectedSettlmentCodePos
import bcs.pro.icontroller.Model.selectedTaskId
import bcs.pro.icontroller.R

import io.realm.Realm
import io.realm.RealmList

public class StreetsAdapter(private val activity: Activity, private val items: RealmList<Street>) : BaseAdapter() {

    private class ViewHolder(row: View?) {
        var tvStreetName: TextView? = row?.findViewById(R.id.tvStreetName)
        var tvDescription: TextView? = row?.findViewById(R.id.tvDescription)
        var tvCompletedPercent: TextView? = row?.findViewById(R.id.tvCompletedPercent)
        var tvDescriptionCompleted: TextView? = row?.findViewById(R.id.tvDescriptionCompleted)
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val view: View?
        val holder: ViewHolder
        if (convertView == null) {
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.street_cell, null)
            holder = ViewHolder(view)
            view?.setTag(holder)
        } else {
            view = convertView
            holder = convertView.getTag() as ViewHolder
        }

        val item = items[position]

        // The name and byStreetCount come from the adapter's own list, while the empty-meter count
        // comes from a fresh query under the current selection.
        holder.tvStreetName?.text = item!!.streetName

        // With byStreetCount 40 and 10 flats lacking a value, the description shows 30 and 40.
        val countOfEmptyCounters = getCountOfEmptyCounters(item.codeStreet)
        holder.tvDescription?.text = "показів: ${item.byStreetCount - countOfEmptyCounters} із ${item.byStreetCount}"

        val completedPercent = getCompletedPercents(item.codeStreet)
        holder.tvCompletedPercent?.text = "${completedPercent}%"
        // Bands: exactly 0 is red, 1 to 79 orange, and 80 and above green, so the 30-of-40 street
        // at 75 is orange.
        if (completedPercent == 0) {
            holder.tvCompletedPercent?.setTextColor(Color.parseColor("#ff0000"))
            holder.tvDescriptionCompleted?.setTextColor(Color.parseColor("#ff0000"))
        } else if ((completedPercent > 0) and (completedPercent < 80)) {
            holder.tvCompletedPercent?.setTextColor(Color.parseColor("#ffa600"))
            holder.tvDescriptionCompleted?.setTextColor(Color.parseColor("#ffa600"))
        } else {
            holder.tvCompletedPercent?.setTextColor(Color.parseColor("#17ad03"))
            holder.tvDescriptionCompleted?.setTextColor(Color.parseColor("#17ad03"))
        }

        return view as View
    }

    override fun getItem(position: Int): Any {
        return items[position]!!
    }

    override fun getCount(): Int {
        return items.count()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    // Counts the flats of the street in the selected task and settlement that have no meter value yet
    private fun getCountOfEmptyCounters(codeStreet: Int): Int {
        var countOfEmptyCounterValues = 0

        var realm: Realm? = null
        try {
            realm = Realm.getDefaultInstance()
            // Each lookup returns the count so far, 0, when the task, settlement or street is
            // absent; any Realm exception also yields 0 through the catch below.
            val taskObj = realm.where(TaskObj::class.java).equalTo("TaskId", selectedTaskId).findFirst() ?: return countOfEmptyCounterValues
            val selSet = taskObj.settlments.where().equalTo("CodePos", selectedSettlmentCodePos).findFirst() ?: return countOfEmptyCounterValues
            val selStr = selSet.streets.where().equalTo("CodeStreet", codeStreet).findFirst() ?: return countOfEmptyCounterValues
            for (itemHouses in selStr.houses) {
                for (itemFlats in itemHouses.flats) {
                    if (itemFlats.meterValue == null) {
                        countOfEmptyCounterValues += 1
                    }
                }
            }

        } catch (ex: Exception) {
            return 0
        } finally {
            realm?.close()
        }

        return countOfEmptyCounterValues
    }

    private fun getCompletedPercents(codeStreet: Int): Int {
        var completedPercent = 0
        var byStreetVal = 0
        var emptyVal = 0

        var realm: Realm? = null
        try {
            realm = Realm.getDefaultInstance()
            val taskObj = realm.where(TaskObj::class.java).equalTo("TaskId", selectedTaskId).findFirst() ?: return completedPercent
            val selSet = taskObj.settlments.where().equalTo("CodePos", selectedSettlmentCodePos).findFirst() ?: return completedPercent
            val selStr = selSet.streets.where().equalTo("CodeStreet", codeStreet).findFirst() ?: return completedPercent
            // Unlike the description in getView, the total here is read from the queried street,
            // not from the list item.
            byStreetVal = selStr.byStreetCount

            for (itemHouses in selStr.houses) {
                for (itemFlats in itemHouses.flats) {
                    if (itemFlats.meterValue == null) {
                        emptyVal += 1
                    }
                }
            }

            // A street with every flat filled and a positive total short-circuits to 100.
            // Otherwise integer division truncates: 30 of 40 gives 3000/40 = 75, and 2 of 3 gives
            // 66. A total of 0 throws ArithmeticException in the division, which the empty catch
            // swallows, leaving 0.
            if ((emptyVal == 0) and (byStreetVal > 0)) {
                return 100
            } else {
                completedPercent = ((byStreetVal - emptyVal)*100)/byStreetVal
            }
        } catch (ex: Exception) {

        } finally {
            realm?.close()
        }

        return completedPercent
    }

}
