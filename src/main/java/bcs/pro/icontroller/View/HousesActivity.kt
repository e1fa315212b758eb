/*
 * Shows the houses of the street chosen earlier, read from Realm, and opens FlatActivity when one
 * is picked. Each onStart walks from the task to its settlement to its street using the shared
 * selection values, then binds that street's houses to the list. A tap records the house's
 * position and value in the shared selection before FlatActivity starts. The Realm instance opened
 * with the screen is closed in onDestroy.
 */
package bcs.pro.icontroller.View

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity

import bcs.pro.icontroller.Adapter.HousesAdapter
import bcs.pro.icontroller.Model.House
import bcs.pro.icontroller.Model.TaskObj
import bcs.pro.icontroller.Model.selectedHouse
import bcs.pro.icontroller.Model.selectedHouseIndex
import bcs.pro.icontroller.Model.selectedSettlmentCodePos
import bcs.pro.icontroller.Model.selectedStreetCode
import bcs.pro.icontroller.Model.selectedStreetName
import bcs.pro.icontroller.Model.selectedTaskId
import bcs.pro.icontroller.Processing.setSvgColor
import bcs.pro.icontroller.R

import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm

import kotlinx.android.synthetic.main.activity_houses.*

class HousesActivity : AppCompatActivity() {

    private var isShowActivity = true
    var dispose:CompositeDisposable?=null
    var adapterHouses:HousesAdapter?=null
    // One instance for the screen's life: the adapter shows rows read through it.
    private val realm:Realm=Realm.getDefaultInstance()
    var listviewHouses:ListView?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_houses)

        setSvgColor(imgBack, R.color.colorWhiteSVG)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        imgBack.setOnClickListener(){finish()}

        listviewHouses=findViewById(R.id.listviewHouses)
        listviewHouses!!.setOnItemClickListener{parent,view,position,id->

            selectedHouseIndex=position
            var house=parent.getItemAtPosition(position) as House
            selectedHouse=house.house
            openFlat()
        }
    }

    override fun onStart() {
        super.onStart()
        dispose=CompositeDisposable()
        isShowActivity=true

        tvDescriptionHousesTitle.text="вулиця: "+ selectedStreetName

        // The lookup matches TaskId, then CodePos within the task's settlments, then CodeStreet
        // within that settlement's streets, and each query keeps only the first match.
        val task = realm.where(TaskObj::class.java).equalTo("TaskId", selectedTaskId).findFirst()
        // Any missing link ends onStart early, so the list gets no new adapter and the progress
        // bar and empty-list view stay as they were.
        if(task==null)return
        val settlment=task.settlments?.where()?.equalTo("CodePos", selectedSettlmentCodePos)?.findFirst()
        if(settlment==null)return
        val street=settlment.streets?.where()?.equalTo("CodeStreet", selectedStreetCode)?.findFirst()
        if(street==null)return
        var houses=street.houses

        if(houses.size==0){
            progressBarHouses.visibility=View.INVISIBLE
            flEmptyList.visibility=View.VISIBLE
        } else{
            progressBarHouses.visibility=View.INVISIBLE
            flEmptyList.visibility=View.INVISIBLE

            adapterHouses=HousesAdapter(this, houses)
            listviewHouses?.adapter=adapterHouses
        }
    }

    override fun onStop() {

        isShowActivity=false

        // dispose is dereferenced with !!, so this needs onStart to have created it.
        if(!dispose!!.isDisposed){

            dispose!!.dispose()
        }
        super.onStop()
    }

    override fun onDestroy() {
        // Closed only here because onStart reuses this one instance on every restart.
        realm.close()
        super.onDestroy()
    }

    private fun openFlat() {
        val intent = Intent(this, FlatActivity::class.java)
        startActivity(intent)
    }
}
