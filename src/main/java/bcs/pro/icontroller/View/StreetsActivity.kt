/*
 * Lists the streets of the selected settlement within the selected task. When one is tapped, it
 * stores the street's index, code and name in the shared selection and opens the houses screen.
 * The list is rebuilt in every onStart from the screen's Realm instance, so coming back from the
 * houses screen reloads it.
 */
package bcs.pro.icontroller.View

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity

import bcs.pro.icontroller.Adapter.StreetsAdapter
import bcs.pro.icontroller.Model.*
import bcs.pro.icontroller.Processing.setSvgColor
import bcs.pro.icontroller.R

import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm

import kotlinx.android.synthetic.main.activity_streets.*

class StreetsActivity : AppCompatActivity() {
    private var isShowActivity = true
    var dispose: CompositeDisposable? = null

    var listviewStreets: ListView? = null
    var adapterStreets: StreetsAdapter? = null
    // One instance for the screen's life: the adapter shows rows read through it.
    private val realm: Realm = Realm.getDefaultInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_streets)

        imgBack.setSvgColor(R.color.colorWhiteSVG)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        imgBack.setOnClickListener {
            this.finish()
        }

        listviewStreets = findViewById(R.id.listviewStreets)
        // The selection values are set before openHouses, so they already hold this street when
        // the next screen starts.
        listviewStreets!!.setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->
            selectedStreetIndex = position

            val streetSelected = parent.getItemAtPosition(position) as Street
            selectedStreetCode = streetSelected.codeStreet
            selectedStreetName = streetSelected.streetName

            openHouses()
        })
    }

    override fun onStart() {
        super.onStart()
        dispose = CompositeDisposable()

        isShowActivity = true

        tvDescriptionStreetsTitle.text = "населений пункт: $selectedSettlmentName"

        // If the task or the settlement with the selected CodePos is missing, the method returns
        // early, leaving the progress bar visible and the list empty.
        val taskObj: TaskObj = realm
            .where(TaskObj::class.java)
            .equalTo("TaskId", selectedTaskId)
            .findFirst() ?: return

        val selectedSettlment = taskObj.settlments.where()
            .equalTo("CodePos", selectedSettlmentCodePos)
            .findFirst() ?: return

        if(selectedSettlment.streets.size == 0){
            progressBarStreets.visibility = View.INVISIBLE
            flEmptyList.visibility = View.VISIBLE
        } else {
            progressBarStreets.visibility = View.INVISIBLE
            flEmptyList.visibility = View.INVISIBLE

            // The adapter is given the Realm list itself, which is why realm stays open until
            // onDestroy.
            adapterStreets = StreetsAdapter(this, selectedSettlment.streets )
            listviewStreets?.adapter = adapterStreets
        }
    }

    override fun onStop() {
        isShowActivity = false
        // dispose is created in onStart, so it is non-null here.
        if (!dispose!!.isDisposed)
            dispose!!.dispose()

        super.onStop()
    }

    override fun onDestroy() {
        realm.close()
        super.onDestroy()
    }

    private fun openHouses() {
        val intent = Intent(this, HousesActivity::class.java)
        startActivity(intent)
    }

}
