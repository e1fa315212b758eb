/*
 * Renders TaskInfoObj results from a Realm query as task_cell rows showing each task's name and
 * its dateEndWork formatted as dd.MM.yyyy by getStringFromDateWithFormat. Rows are recycled
 * through a ViewHolder kept in the view tag, and count, item and id all follow position in the
 * RealmResults.
 */
package bcs.pro.icontroller.Adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import bcs.pro.icontroller.Model.TaskInfoObj
import bcs.pro.icontroller.Processing.getStringFromDateWithFormat
import bcs.pro.icontroller.R

import io.realm.RealmResults

public class TasksInfoAdapter(private val activity: Activity, private val items: RealmResults<TaskInfoObj>) : BaseAdapter() {

    private class ViewHolder(row: View?) {
        var tvTaskName: TextView? = row?.findViewById(R.id.tvTaskName)
        var tvDescription: TextView? = row?.findViewById(R.id.tvDescription)
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val view: View?
        val holder: ViewHolder
        if (convertView == null) {
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.task_cell, null)
            holder = ViewHolder(view)
            view?.setTag(holder)
        } else {
            view = convertView
            holder = convertView.getTag() as ViewHolder
        }

        val item = items[position]

        // The non-null assertion throws if the result at this position is null; getItem asserts
        // the same way.
        holder.tvTaskName?.text = item!!.taskName
        holder.tvDescription?.text = "Дійсний до: ${getStringFromDateWithFormat(item.dateEndWork, "dd.MM.yyyy")}"

        return view as View
    }

    override fun getItem(position: Int): Any {
        return items[position]!!
    }

    override fun getCount(): Int {
        return items.count()
    }

    /**
     * Ids are plain positions, so a row's id changes whenever the results change order or size.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


}
