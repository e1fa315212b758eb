/*
 * Lists the tasks with taskStatusId 1 from the default Realm and opens TaskMenuActivity for a
 * tapped task. onStart shows any cached rows at once. It subscribes to
 * ClientServerGetTasksByUserIdComplited and, when loggedInUserId is positive, calls
 * GetTaskByUserId. A successful reply re-queries Realm and rebuilds the adapter. onStop drops the
 * subscription, and onDestroy closes the Realm instance that both paths read through.
 */
package bcs.pro.icontroller.View

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity

import bcs.pro.icontroller.Adapter.TasksInfoAdapter
import bcs.pro.icontroller.Model.selectedTaskId
// Aliased: inside an Activity a bare userId would name the framework's hidden Context.getUserId().
import bcs.pro.icontroller.Model.userId as loggedInUserId
import bcs.pro.icontroller.Model.TaskInfoObj
import bcs.pro.icontroller.Processing.GetTaskByUserId
import bcs.pro.icontroller.Processing.ClientServerGetTasksByUserIdComplited
import bcs.pro.icontroller.Processing.setSvgColor
import bcs.pro.icontroller.R

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.realm.Realm
import io.realm.kotlin.where

import kotlinx.android.synthetic.main.activity_tasks.*

class TasksActivity : AppCompatActivity() {

    var dispose: CompositeDisposable? = null
    // Checked by the reply handler, so a reply that arrives after onStop leaves the views alone.
    private var isShowActivity = true
    var adapterTaskInfo: TasksInfoAdapter? = null
    var listviewTask: ListView? = null
    // One instance for the screen's life: the list and the reply handler read through it.
    private val realm: Realm = Realm.getDefaultInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tasks)
        setSvgColor(this.imgBack, R.color.colorWhiteSVG)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        imgBack.setOnClickListener(View.OnClickListener {
            finish()
        })

        listviewTask = findViewById(R.id.listviewTask)
        listviewTask!!.setOnItemClickListener { parent, view, position, id ->
            val task = parent.getItemAtPosition(position) as TaskInfoObj
            // TaskMenuActivity is started with no extras, so the chosen id reaches it only through
            // selectedTaskId.
            selectedTaskId = task.id
            openTaskMenu()
        }
    }

    override fun onStart() {
        super.onStart()

        // Made fresh on each start, because onStop disposes the old one and a disposed
        // CompositeDisposable would dispose anything added to it straight away.
        dispose = CompositeDisposable()
        // Every query in this method filters on this same value.
        var status = 1
        isShowActivity = true
        var count = realm.where<TaskInfoObj>().equalTo("taskStatusId", status).count()
        tvDescriptionTitle.setText("кількість завдань: ${count}")
        //-----------Оновити процес--------
        ClientServerGetTasksByUserIdComplited.subscribe({ it ->
            progressBarTask.visibility = View.INVISIBLE
            // A failed reply only hides the spinner, and the list keeps whatever it already
            // showed.
            if (it.status && isShowActivity) {
                count =
                    realm.where<TaskInfoObj>().equalTo("taskStatusId", status).count()
                if (count > 0) {
                    flEmptyList.visibility = View.INVISIBLE
                    tvDescriptionTitle.setText("кількість завдань: ${count}")
                } else {
                    flEmptyList.visibility = View.VISIBLE
                    tvDescriptionTitle.setText("кількість завдань: 0")
                }

                val tasksList =
                    realm.where<TaskInfoObj>().equalTo("taskStatusId", status)
                        .findAll()
                // Each successful reply builds a new adapter over a fresh query result instead of
                // updating the old one.
                adapterTaskInfo = TasksInfoAdapter(this, tasksList)
                listviewTask?.adapter = adapterTaskInfo
                listviewTask?.visibility = View.VISIBLE
            }
        }).addTo(dispose!!)
        //--------------------------------
        //Перший запуск

        if (loggedInUserId > 0 && count <= 0) {
            // No cached rows but a known user: only the request is made, and the reply handler
            // fills the list.
            progressBarTask.visibility = View.VISIBLE
            GetTaskByUserId(loggedInUserId)
        } else if (count > 0) {
            progressBarTask.visibility = View.INVISIBLE
            flEmptyList.visibility = View.INVISIBLE
            val tasksList =
                realm.where<TaskInfoObj>().equalTo("taskStatusId", status).findAll()
            adapterTaskInfo = TasksInfoAdapter(this, tasksList)
            listviewTask?.adapter = adapterTaskInfo
            listviewTask?.visibility = View.VISIBLE

            if (loggedInUserId > 0) {
                progressBarTask.visibility = View.VISIBLE
                GetTaskByUserId(loggedInUserId)
            }
        } else {
            // No rows and no positive user id leaves only the empty placeholder, with no request.
            flEmptyList.visibility = View.VISIBLE
            listviewTask?.visibility = View.INVISIBLE
        }
    }

    override fun onStop() {
        isShowActivity = false
        // Disposing here keeps the handler from running while the screen is stopped.
        if (!dispose!!.isDisposed) {
            dispose!!.dispose()
        }
        super.onStop()
    }

    override fun onDestroy() {
        // After this the query results held by the adapter can no longer be read.
        realm.close()
        super.onDestroy()
    }

    private fun openTaskMenu() {
        // запустити нове вікно (активність)
        val intent = Intent(this, TaskMenuActivity::class.java)
        startActivity(intent)
    }
}
