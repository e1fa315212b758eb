/*
 * Shows the list of RES entries and stores the tapped one in the shared selectedRes before
 * finishing; InspektorsActivity reads it on its next start. Entries live in the shared res list:
 * if it is empty on start, GetSlRes is called and ClientServerGetSlResComplited fills the list
 * when the response arrives, otherwise cached entries are shown at once with no request. The
 * subscription is held in a CompositeDisposable created in onStart and disposed in onStop.
 */
package bcs.pro.icontroller.View

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import bcs.pro.icontroller.Adapter.RESAdapter
import bcs.pro.icontroller.Model.res
import bcs.pro.icontroller.Model.selectedRes
import bcs.pro.icontroller.Processing.GetSlRes
import bcs.pro.icontroller.Processing.ClientServerGetSlResComplited
import bcs.pro.icontroller.Processing.setSvgColor
import bcs.pro.icontroller.R

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class ResActivity : AppCompatActivity() {

    private var isShowActivity: Boolean = true

    var dispose: CompositeDisposable? = null

    var adapterRes: RESAdapter? = null

    var listviewReses: ListView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_res)

        val imgBack: ImageView = findViewById(R.id.imgBack)
        imgBack?.let { setSvgColor(it, R.color.colorWhiteSVG) }
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val imgBackToolbar: ImageView = findViewById(R.id.imgBack)
        imgBackToolbar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        listviewReses = findViewById(R.id.listviewReses)
        listviewReses!!.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                selectedRes = res[position]
                finish()
            }


    }

    override fun onStart() {
        super.onStart()
        this.dispose = CompositeDisposable()
        isShowActivity = true

        ClientServerGetSlResComplited
            .subscribe({ statusResponse ->
                val pbRes: ProgressBar = findViewById(R.id.progressBarRes)
                pbRes.visibility = View.INVISIBLE
                if (statusResponse.status && isShowActivity) {
                    if (res.size > 0) {
                        val flEmptyList: FrameLayout = findViewById(R.id.flEmptyList)
                        flEmptyList.visibility = View.INVISIBLE
                    } else {
                        val flEmptyList: FrameLayout = findViewById(R.id.flEmptyList)
                        flEmptyList.visibility = View.VISIBLE
                    }

                    adapterRes = RESAdapter(this, res)
                    listviewReses?.adapter = adapterRes
                }

            }).addTo(dispose!!)

        // An empty res is treated as not yet loaded, so a server reply with zero entries leads to
        // a new request on every start; the placeholder stays visible until data arrives.
        if (res.size == 0) {
            val flEmptyList: FrameLayout = findViewById(R.id.flEmptyList)
            flEmptyList.visibility = View.VISIBLE

            GetSlRes()
        } else {
            val pbRes: ProgressBar = findViewById(R.id.progressBarRes)
            pbRes.visibility = View.INVISIBLE
            val flEmptyList: FrameLayout = findViewById(R.id.flEmptyList)
            flEmptyList.visibility = View.INVISIBLE

            // ресов уже скачаны, заполняем ими лист
            adapterRes = RESAdapter(this, res)
            listviewReses?.adapter = adapterRes
        }


    }

    override fun onStop() {
        isShowActivity = false
        // Safe to assert non-null because onStart always sets the composite before onStop runs.
        if (!this.dispose!!.isDisposed) this.dispose!!.dispose()

        super.onStop()
    }


}
