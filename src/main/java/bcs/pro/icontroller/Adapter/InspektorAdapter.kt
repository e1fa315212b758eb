/*
 * Shows a list of InspektorObj entries in inspektor_cell rows. Each row carries the inspektor text
 * and a name resolved from its codeRes through viewModel.getResFromId. Rows are recycled through a
 * ViewHolder stored in the view tag, and getItem and getItemId index the ArrayList by position.
 */
package bcs.pro.icontroller.Adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import bcs.pro.icontroller.Model.InspektorObj
import bcs.pro.icontroller.Model.viewModel
import bcs.pro.icontroller.R
import bcs.pro.icontroller.View.InspektorsActivity

import java.util.ArrayList

class InspektorAdapter(private var activity: InspektorsActivity, private var items: ArrayList<InspektorObj>): BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            val inflater = activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.inspektor_cell, null)
            holder = ViewHolder(convertView)
            convertView?.setTag(holder)
        } else
            holder = convertView.tag as ViewHolder
        val obj = items[position]
        // The name is looked up again on every bind, because a recycled view may still show
        // another item's text.
        val resName = viewModel.getResFromId(obj.codeRes)
        // The string template renders any value as text, so a null value would appear as the word
        // null.
        if(holder.tvInspektorName != null) holder.tvInspektorName?.text = "${obj.inspektor}"
        if(holder.tvResName != null) holder.tvResName?.text = "${resName}"
        return convertView as View
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

    private class ViewHolder(row: View?) {
        var tvInspektorName: TextView? = row?.findViewById(R.id.tvInspektorName)
        var tvResName: TextView? = row?.findViewById(R.id.tvResName)
    }

}
