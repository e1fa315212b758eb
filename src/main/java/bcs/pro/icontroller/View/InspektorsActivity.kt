/*
 * Lets the user pick an inspector from a list loaded for the current RES code, narrowed by a
 * search box; the pick is stored in the shared selectedInspektorObj and the activity finishes. On
 * each start it subscribes to ClientServerGetSlInspByCodeResComplited, then requests the list
 * through GetSlInspByCodeRes. With no RES chosen and no positive codeRes, it opens ResActivity
 * instead, and the selectedRes set there is used when this activity starts again. Data flows
 * through the shared lists inspektors and inspektorsFiltered, and searchUser rebuilds the shown
 * list from them.
 */
package bcs.pro.icontroller.View

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import bcs.pro.icontroller.Adapter.InspektorAdapter
import bcs.pro.icontroller.Model.codeRes
import bcs.pro.icontroller.Model.inspektors
import bcs.pro.icontroller.Model.inspektorsFiltered
import bcs.pro.icontroller.Model.selectedInspektorObj
import bcs.pro.icontroller.Model.selectedRes
import bcs.pro.icontroller.Processing.GetSlInspByCodeRes
import bcs.pro.icontroller.Processing.ClientServerGetSlInspByCodeResComplited
import bcs.pro.icontroller.Processing.setSvgColor
import bcs.pro.icontroller.R

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class InspektorsActivity : AppCompatActivity() {

    /**
     * Set true in onStart and false in onStop; the response callback and searchUser check it so
     * they do not touch views while the activity is stopped.
     */
    private var isShowActivity: Boolean = true

    var dispose: CompositeDisposable? = null
    var adapterInspektor: InspektorAdapter? = null
    var listviewInspektors: ListView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspektors)

        val imgBack: ImageView = findViewById(R.id.imgBack)
        imgBack?.let { setSvgColor(it, R.color.colorWhiteSVG) }
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Clears any earlier pick, so leaving with the back button returns with
        // selectedInspektorObj still null.
        selectedInspektorObj = null

        val imgBackToolbar: ImageView = findViewById(R.id.imgBack)
        imgBackToolbar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        val cvChooseRes: CardView = findViewById(R.id.cvChooseRes)
        cvChooseRes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openResList()
            }
        })

        listviewInspektors = findViewById(R.id.listviewInspektors)
        // The position indexes inspektorsFiltered, not inspektors, because the adapter is built
        // over the filtered list; with three matches shown, position 2 is the third match, not the
        // third inspector overall.
        listviewInspektors!!.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                selectedInspektorObj = inspektorsFiltered[position]
                finish()
            }

        // search
        val etSearchUser: EditText = findViewById(R.id.etSearchUser)
        etSearchUser.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val search: String = findViewById<EditText>(R.id.etSearchUser).text.toString()
                searchUser(search)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })


    }

    override fun onStart() {
        super.onStart()
        // A new composite is made on every start because onStop disposes the previous one, and a
        // disposed composite cannot hold new subscriptions.
        this.dispose = CompositeDisposable()
        isShowActivity = true

        listviewInspektors = findViewById(R.id.listviewInspektors)

        // The subscription is registered before the request below is sent, and it is disposed in
        // onStop, so it only acts while the activity is started.
        ClientServerGetSlInspByCodeResComplited
                .subscribe({ statusResponse ->
                    if (!isShowActivity)
                        return@subscribe
                    var pbInspektor: ProgressBar = findViewById(R.id.progressBarInspektor)
                    pbInspektor.visibility = View.INVISIBLE
                    // On a failed status only the progress bar is hidden; the empty placeholder
                    // and the list keep their previous state.
                    if (statusResponse.status && isShowActivity) {
                        if (inspektors.size > 0) {
                            val flEmptyList: FrameLayout = findViewById(R.id.flEmptyList)
                            flEmptyList.visibility = View.INVISIBLE
                        } else {
                            val flEmptyList: FrameLayout = findViewById(R.id.flEmptyList)
                            flEmptyList.visibility = View.VISIBLE
                        }
                        val etSearchUser: EditText = findViewById(R.id.etSearchUser)
                        // Reapplies whatever is already typed in the search box to the freshly
                        // loaded inspektors, so the filter survives a reload.
                        searchUser(etSearchUser.text.toString())
                    }

                }).addTo(dispose!!)

        // Source order: a RES chosen in ResActivity wins, then the stored codeRes if it is
        // positive, otherwise the chooser is opened; with codeRes 0 and no selection, no request
        // is made here.
        if (selectedRes != null) {
            val tvChoseResName: TextView = findViewById(R.id.tvChoseResName)
            tvChoseResName.text = selectedRes!!.nazvaRes
            GetSlInspByCodeRes(selectedRes!!.codeRes)
        } else if (codeRes > 0) {
            GetSlInspByCodeRes(codeRes)
        } else {
            // если не заходили еще в лист РЕС то открываем
            openResList()
        }

    }

    override fun onStop() {
        isShowActivity = false
        // The non-null assertion holds because onStart always creates the composite before onStop
        // can run.
        if (!this.dispose!!.isDisposed) this.dispose!!.dispose()

        super.onStop()
    }

    fun openResList() {
        val nextScreen = Intent(this, ResActivity::class.java)
        startActivity(nextScreen)
    }

    /**
     * Empty search copies all of inspektors; otherwise it keeps entries whose inspektor name
     * contains the text, ignoring case, so "an" also keeps names containing "AN". The result
     * replaces inspektorsFiltered in place, which the item click handler reads.
     */
    private fun searchUser(search: String) {
        if (!isShowActivity) return
        inspektorsFiltered.clear()
        if (search != "") {
            for (user in inspektors) {
                if (user.inspektor.contains(search, true)) inspektorsFiltered.add(user)

            }
        } else inspektorsFiltered.addAll(inspektors)

        // The placeholder reflects the filtered count, so a search with no matches shows it even
        // when inspektors is not empty.
        if (inspektorsFiltered.size > 0) {
            val flEmptyList: FrameLayout = findViewById(R.id.flEmptyList)
            flEmptyList.visibility = View.INVISIBLE
        } else {
            val flEmptyList: FrameLayout = findViewById(R.id.flEmptyList)
            flEmptyList.visibility = View.VISIBLE
        }

        // A new adapter is built on every call instead of refreshing the old one.
        adapterInspektor = InspektorAdapter(this, inspektorsFiltered)
        listviewInspektors?.adapter = adapterInspektor
    }


}
