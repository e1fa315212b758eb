/*
 * Lists the flats of the selected street and house, taken from the shared flats list, and lets the
 * user pick one. A tap stores the row position in selectedFlatIndex and the row's flat value in
 * selectedFlat, then closes the screen and returns to whatever opened it. The list is rebuilt on
 * every onStart.
 */
package bcs.pro.icontroller.View

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity

import bcs.pro.icontroller.Adapter.FlatsAdapter
import bcs.pro.icontroller.Model.Flat
import bcs.pro.icontroller.Model.flats
import bcs.pro.icontroller.Model.selectedFlat
import bcs.pro.icontroller.Model.selectedFlatIndex
import bcs.pro.icontroller.Model.selectedHouse
import bcs.pro.icontroller.Model.selectedStreetName
import bcs.pro.icontroller.Processing.setSvgColor
import bcs.pro.icontroller.R

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_flats_list.*

class FlatsListActivity : AppCompatActivity() {

    private var isShowActivity = true
    var dispose:CompositeDisposable?=null
    var adapterFlatList:FlatsAdapter?=null
    var listviewFlats:ListView?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flats_list)

        setSvgColor(imgBack, R.color.colorWhiteSVG)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        imgBack.setOnClickListener(){finish()}

        listviewFlats=findViewById(R.id.listviewFlats)
        listviewFlats!!.setOnItemClickListener{parent,view,position,id->

            selectedFlatIndex=position
            var flat=parent.getItemAtPosition(position) as Flat
            selectedFlat=flat.flat
            exitFlatList()
        }
    }

    override fun onStart() {
        super.onStart()
        // A new one is made on each start because onStop disposes it. onStop dereferences it with
        // !!, so it relies on onStart having run.
        dispose=CompositeDisposable()
        isShowActivity=true
        tvDescriptionFlatListTitle.text=selectedStreetName+" "+selectedHouse

        // With no flats, no adapter is set and only the empty-list view shows.
        if(flats.size==0){
            progressBarFlatList.visibility=View.INVISIBLE
            flEmptyList.visibility=View.VISIBLE
        } else{
            progressBarFlatList.visibility=View.INVISIBLE
            flEmptyList.visibility=View.INVISIBLE

            adapterFlatList=FlatsAdapter(this, flats)
            listviewFlats?.adapter=adapterFlatList
        }
    }

    override fun onStop() {

        isShowActivity=false

        if(!dispose!!.isDisposed){

            dispose!!.dispose()
        }
        super.onStop()
    }

    private fun exitFlatList() {
        finish()
    }
}
