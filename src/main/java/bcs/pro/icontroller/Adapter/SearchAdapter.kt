/*
 * Binds a list of Flat records to search_cell rows for an Android list view, one row per flat in
 * list order. getView either inflates a new row and stores a ViewHolder of its text views as the
 * row tag, or reuses a recycled row and reads that holder back, then fills the text from the flat
 * at that position. The adapter only reads the list, and getCount, getItem and getItemId all index
 * it by position.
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

import bcs.pro.icontroller.Model.Flat
import bcs.pro.icontroller.R

import java.util.ArrayList

public class SearchAdapter(private val activity: Activity, private val items: ArrayList<Flat>) : BaseAdapter() {

    /**
     * Looks up each text view once per inflated row; an id missing from the layout leaves that
     * field null, and the safe calls in getView then skip it.
     */
    private class ViewHolder(row: View?) {
        var tvUserName: TextView? = row?.findViewById(R.id.tvUserName)
        var tvAccNumber: TextView? = row?.findViewById(R.id.tvAccNumber)
        var tvCounterNumber: TextView? = row?.findViewById(R.id.tvCounterNumber)
        var tvStatusName: TextView? = row?.findViewById(R.id.tvStatusName)
        var tvSaldo: TextView? = row?.findViewById(R.id.tvSaldo)
        var tvCounterValue: TextView? = row?.findViewById(R.id.tvCounterValue)
        var tvDescriptionCounterValue: TextView? = row?.findViewById(R.id.tvDescriptionCounterValue)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val view: View?
        val holder: ViewHolder
        // The cast in the else branch relies on every recycled row having passed through this
        // branch first, which is where its holder is put into the tag.
        if (convertView == null) {
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.search_cell, null)
            holder = ViewHolder(view)
            view?.setTag(holder)
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        val item = items[position]
        holder.tvUserName?.text = item.surname
        holder.tvAccNumber?.text = "Особовий №: ${item.code_abon}"
        holder.tvCounterNumber?.text = "Лічильник №: ${item.accNumber}"
        holder.tvStatusName?.text = "Статус: ${item.nazva_status} (${item.nazva_vidto})"
        holder.tvSaldo?.text = "Сальдо: ${item.saldo_k}"
        // Colours are set on every bind, not only on inflation, because a recycled row keeps the
        // colour of the flat it last showed; a saldo_k of 5 turns red, 0 black and -3 green.
        if (item.saldo_k > 0) {
            holder.tvSaldo?.setTextColor(Color.parseColor("#ff0000"))
        } else if (item.saldo_k == 0) {
            holder.tvSaldo?.setTextColor(Color.parseColor("#000000"))
        } else {
            holder.tvSaldo?.setTextColor(Color.parseColor("#17ad03"))
        }

        // Both branches set text and colour on both views for the same recycling reason, so a row
        // that last showed a flat with a value never carries it over to one without.
        if (item.meterValue != null) {
            holder.tvCounterValue?.text = item.meterValue.toString()
            holder.tvDescriptionCounterValue?.text = "показ"
            holder.tvCounterValue?.setTextColor(Color.parseColor("#17ad03"))
            holder.tvDescriptionCounterValue?.setTextColor(Color.parseColor("#17ad03"))
        } else {
            holder.tvCounterValue?.text = "):"
            holder.tvDescriptionCounterValue?.text = "показ відсутній"
            holder.tvCounterValue?.setTextColor(Color.parseColor("#ff0000"))
            holder.tvDescriptionCounterValue?.setTextColor(Color.parseColor("#ff0000"))
        }

        return view as View
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getCount(): Int {
        return items.count()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
