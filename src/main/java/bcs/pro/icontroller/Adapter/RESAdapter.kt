/*
 * Binds a list of ResObj entries to res_cell rows, showing nazvaRes and codeRes. Recycled rows
 * keep their ViewHolder in the view tag, so the two TextViews are found once per inflated row.
 * getCount, getItem and getItemId read straight from the ArrayList by position.
 */
package bcs.pro.icontroller.Adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import bcs.pro.icontroller.Model.ResObj
import bcs.pro.icontroller.R

import java.util.ArrayList

class RESAdapter(private var activity: Activity, private var items: ArrayList<ResObj>): BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            val inflater = activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.res_cell, null)
            holder = ViewHolder(convertView)
            convertView?.setTag(holder)
        } else holder = convertView.tag as ViewHolder
        val obj = items[position]
        if(holder.tvResName != null) holder.tvResName?.text = obj.nazvaRes
        // The code is wrapped in brackets with spaces, so a codeRes of 12 reads "[ 12 ]".
        if(holder.tvCodeRes != null) holder.tvCodeRes?.text = "[ ${obj.codeRes} ]"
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

    /**
     * The findViewById results stay nullable, and getView skips any TextView the layout lacks.
     */
    private class ViewHolder(row: View?) {
        var tvResName: TextView? = row?.findViewById(R.id.tvResName)
        var tvCodeRes: TextView? = row?.findViewById(R.id.tvCodeRes)
    }

}
