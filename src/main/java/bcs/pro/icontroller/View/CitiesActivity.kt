/*
 * Lists the settlements of the task picked through the shared selectedTaskId, reading that task
 * from Realm again on every start. Tapping a row writes the settlement's index, codePos and name
 * into shared model state, then opens StreetsActivity. One Realm instance lives from construction
 * until onDestroy closes it. The CompositeDisposable is created in onStart and disposed in onStop.
 */
package bcs.pro.icontroller.View

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity

import bcs.pro.icontroller.Adapter.CitiesAdapter
import bcs.pro.icontroller.Model.Settlment
import bcs.pro.icontroller.Model.TaskObj
import bcs.pro.icontroller.Model.selectedCityIndex
import bcs.pro.icontroller.Model.selectedSettlmentCodePos
import bcs.pro.icontroller.Model.selectedSettlmentName
import bcs.pro.icontroller.Model.selectedTaskId
import bcs.pro.icontroller.Processing.setSvgColor
import bcs.pro.icontroller.R

import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm
import kotlinx.android.synthetic.main.activity_cities.*

class CitiesActivity : AppCompatActivity() {

    // Recreated in each onStart and disposed in each onStop; nothing is added to it in this class.
    var dispose: CompositeDisposable? = null
    var listviewCities: ListView? = null
    var adapterCities: CitiesAdapter? = null
    // One instance for the screen's life: the adapter shows rows read through it.
    private val realm: Realm = Realm.getDefaultInstance()

    // True between onStart and onStop, false after onStop.
    private var isShowActivity: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cities)

        setSvgColor(imgBack, R.color.colorWhiteSVG)

        //disable screenlock
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        imgBack.setOnClickListener {
            finish()
        }

        listviewCities = findViewById(R.id.listviewCities)
        // The shared selections are written before openStreets, so they already hold this row when
        // StreetsActivity is started.
        listviewCities!!.setOnItemClickListener { parent, _, position, _ ->
            selectedCityIndex = position
            val settlment = parent.getItemAtPosition(position) as Settlment
            selectedSettlmentCodePos = settlment.codePos
            selectedSettlmentName = settlment.settlmentName
            openStreets()
        }

    }

    override fun onStart() {
        super.onStart()
        dispose = CompositeDisposable()
        isShowActivity = true

        // findFirst returns null when no task has this TaskId, and the !! below then throws.
        val taskObj = realm
                .where(TaskObj::class.java)
                .equalTo("TaskId", selectedTaskId)
                .findFirst()

        tvDescriptionCitiesTitle.text = "завдання: ${taskObj!!.taskName}"

        val lstSettlment = taskObj.settlments

        // With no settlements the empty placeholder shows and no new adapter is set, so the list
        // keeps any adapter from an earlier start.
        if (lstSettlment.size == 0){
            progressBarCities.visibility = View.INVISIBLE
            flEmptyList.visibility = View.VISIBLE
            return
        }
        progressBarCities.visibility = View.INVISIBLE
        flEmptyList.visibility = View.INVISIBLE


        // A fresh adapter is built on every start over the task's current settlement list.
        adapterCities = CitiesAdapter(this, lstSettlment)
        listviewCities?.adapter = adapterCities
    }

    override fun onStop() {
        isShowActivity = false
        // dispose is assigned in onStart, so it is non-null by the time onStop runs.
        if (!dispose!!.isDisposed) dispose?.dispose()
        super.onStop()
    }

    override fun onDestroy() {
        // Closed only here, so the rows the adapter holds stay readable while the activity is
        // stopped and restarted.
        realm.close()
        super.onDestroy()
    }

    private fun openStreets() {
        val intent =
                Intent(this@CitiesActivity, StreetsActivity::class.java)
        startActivity(intent)
    }

}
