/*
 * Binds flats to flat_cell rows showing a label, status, saldo and the current meter reading
 * judged against the last one. getView reuses rows through a ViewHolder in the view's tag. It
 * reads each flat from the imported flats list and labels it with the shared selectedStreetName
 * and selectedHouse, which must be set before the list is drawn. The reading branch compares
 * meterValue with meterValueLast and the meter's digit count razr to choose the text, the text
 * color and the card color. A missing reading gets its own white card.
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
import androidx.cardview.widget.CardView

import bcs.pro.icontroller.Model.Flat
import bcs.pro.icontroller.Model.flats
import bcs.pro.icontroller.Model.selectedHouse
import bcs.pro.icontroller.Model.selectedStreetName
import bcs.pro.icontroller.R

import io.realm.RealmList

import kotlin.math.pow

class FlatsAdapter(private val activity: Activity, private val items: RealmList<Flat>): BaseAdapter() {

    /**
     * Caches the row's five TextViews and its CardView, looked up once when the row is inflated.
     */
    private class ViewHolder( row: View?) {
        var tvFlatName: TextView? = null
        var tvStatusName: TextView? = null
        var tvSaldo: TextView? = null
        var tvCounterValue: TextView? = null
        var tvDescriptionCounterValue: TextView? = null
        var cvFlatCell: CardView? = null
        init {
            this.tvFlatName = row?.findViewById(R.id.tvFlatName)
            this.tvStatusName = row?.findViewById(R.id.tvStatusName)
            this.tvSaldo = row?.findViewById(R.id.tvSaldo)
            this.tvCounterValue = row?.findViewById(R.id.tvCounterValue)
            this.tvDescriptionCounterValue = row?.findViewById(R.id.tvDescriptionCounterValue)
            this.cvFlatCell = row?.findViewById(R.id.cvFlatCell)
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View?
        val holder: ViewHolder
        if(convertView == null) {
            val inflater = activity.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.flat_cell, null)
            holder = ViewHolder(view)
            view?.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        // The flat comes from the imported flats list at this position, and !! throws if that
        // element is null.
        val flat = flats[position]!!
        // When flat holds the literal text "null", the label is just street and house. Otherwise
        // the flat comes first, as in "12 (street house)".
        when {
            (flat.flat == "null") -> holder.tvFlatName?.text = selectedStreetName + " " + selectedHouse
            else -> holder.tvFlatName?.text = flat.flat + " (" + selectedStreetName + " " + selectedHouse + ")"
        }
        holder.tvStatusName?.text = "Статус: " + flat.nazva_status + " (" + flat.nazva_vidto + ")"
        holder.tvSaldo?.text = "Сальдо: " + flat.saldo_k
        // A positive saldo is red, zero is black and a negative one is green.
        when {
            (flat.saldo_k > 0) -> holder.tvSaldo?.setTextColor(Color.parseColor("#ff0000"))
            (flat.saldo_k == 0) -> holder.tvSaldo?.setTextColor(Color.parseColor("#000000"))
            else -> holder.tvSaldo?.setTextColor(Color.parseColor("#17ad03"))
        }
        when {
            (flat.meterValue != null) -> {
                // Every branch below sets the text, both text colors and the card color. A reused
                // row therefore keeps no styling from the flat it showed before.
                val diff = flat.meterValue!! - flat.meterValueLast
                // The consumption if the meter rolled over past zero: a meter with razr digits
                // goes from 10^razr - 1 to 0.
                val overflowValue = 10.0.pow(flat.razr).toInt() - flat.meterValueLast + flat.meterValue!!
                // Branch order matters. By the rollover test diff is at most 0, so diff < 9500
                // always holds there. That test must come before diff < 0, since a wrapped reading
                // also gives a negative diff. Example with razr 5: last 99900 and new 50 give
                // 100000 - 99900 + 50 = 150 < 500, so the row is shown as passing through zero.
                if(diff in 1..299) {
                    // A rise of 1 to 299 counts as a normal reading, with green text on a light
                    // green card.
                    holder.tvCounterValue?.text = flat.meterValue.toString()
                    holder.tvDescriptionCounterValue?.text = "показ"
                    holder.tvCounterValue?.setTextColor(Color.parseColor("#17ad03"))
                    holder.tvDescriptionCounterValue?.setTextColor(Color.parseColor("#17ad03"))
                    holder.cvFlatCell?.setCardBackgroundColor(Color.parseColor("#d2ffc5"))
                } else if(diff >= 300) {
                    holder.tvCounterValue?.text = flat.meterValue.toString()
                    holder.tvDescriptionCounterValue?.text = "показ більший на " + diff + " кВт⋅год"
                    holder.tvCounterValue?.setTextColor(Color.parseColor("#ff0000"))
                    holder.tvDescriptionCounterValue?.setTextColor(Color.parseColor("#ff0000"))
                    holder.cvFlatCell?.setCardBackgroundColor(Color.parseColor("#ffe09c"))
                } else if(diff < 9500 && overflowValue < 500) {
                    holder.tvCounterValue?.text = flat.meterValue.toString()
                    holder.tvDescriptionCounterValue?.text = "перехід через 0: " + overflowValue + " кВт⋅год"
                    holder.tvCounterValue?.setTextColor(Color.parseColor("#ff0000"))
                    holder.tvDescriptionCounterValue?.setTextColor(Color.parseColor("#ff0000"))
                    holder.cvFlatCell?.setCardBackgroundColor(Color.parseColor("#ffe09c"))
                } else if(diff < 0) {
                    holder.tvCounterValue?.text = flat.meterValue.toString()
                    holder.tvDescriptionCounterValue?.text = "показ менший на " + (-diff) + " кВт⋅год"
                    holder.tvCounterValue?.setTextColor(Color.parseColor("#ff0000"))
                    holder.tvDescriptionCounterValue?.setTextColor(Color.parseColor("#ff0000"))
                    holder.cvFlatCell?.setCardBackgroundColor(Color.parseColor("#ffe09c"))
                } else {
                    // A diff of 0 lands here and is shown as a normal reading. The exception is
                    // when 10^razr is below 500, where the rollover branch takes it first.
                    holder.tvCounterValue?.text = flat.meterValue.toString()
                    holder.tvDescriptionCounterValue?.text = "показ"
                    holder.tvCounterValue?.setTextColor(Color.parseColor("#17ad03"))
                    holder.tvDescriptionCounterValue?.setTextColor(Color.parseColor("#17ad03"))
                    holder.cvFlatCell?.setCardBackgroundColor(Color.parseColor("#d2ffc5"))
                }
            }
            else -> {
                // With no reading, the value shows "):" and the caption "показ відсутній" in red
                // on a white card.
                holder.tvCounterValue?.text = "):"
                holder.tvDescriptionCounterValue?.text = "показ відсутній"
                holder.tvCounterValue?.setTextColor(Color.parseColor("#ff0000"))
                holder.tvDescriptionCounterValue?.setTextColor(Color.parseColor("#ff0000"))
                holder.cvFlatCell?.setCardBackgroundColor(Color.parseColor("#ffffff"))
            }
        }
        return view!!
    }

    override fun getItem(position: Int): Any {
        // getItem and getCount both work from the items list passed to the constructor.
        return items[position]!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

}
