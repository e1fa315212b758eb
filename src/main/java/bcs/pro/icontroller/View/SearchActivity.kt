/*
 * Lets the user find flats of the selected task by personal code, counter number or seal text, and
 * turns a tapped result into the shared selection before closing. Every edit in any of the three
 * fields reruns search with all three current values. search walks the task's settlements,
 * streets, houses and flats through the screen's Realm instance and refills the list. A tap stores
 * the flat, then searchFlatById fills in the settlement, street, house and flat index around it,
 * and only then does the screen finish.
 */
package bcs.pro.icontroller.View

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity

import bcs.pro.icontroller.Adapter.SearchAdapter
import bcs.pro.icontroller.Model.*
import bcs.pro.icontroller.Processing.setSvgColor
import bcs.pro.icontroller.R

import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm

import kotlinx.android.synthetic.main.activity_search.*

import java.util.ArrayList

class SearchActivity : AppCompatActivity() {
    private var isShowActivity = true
    /**
     * Created anew in each onStart and disposed in onStop, so it is non-null whenever onStop's !!
     * runs.
     */
    var dispose: CompositeDisposable? = null

    var listviewSearch: ListView? = null
    var adapterSearch: SearchAdapter? = null
    // One instance for the screen's life: the adapter shows flats read through it.
    private val realm: Realm = Realm.getDefaultInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        imgBack.setSvgColor(R.color.colorWhiteSVG)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        imgBack.setOnClickListener {
            this.finish()
        }

        listviewSearch = findViewById(R.id.listviewSearch)
        // Order matters here: selectedFlat is stored first, searchFlatById then fills the
        // surrounding selection values, and only after that does the screen close.
        listviewSearch!!.setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->
            val flatSelected = parent.getItemAtPosition(position) as Flat
            selectedFlat = flatSelected.flat

            searchFlatById(flatSelected)
            exitFlatList()
        })

        etPrivateCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            // All three fields are read on each change, not just the edited one, so the filters
            // always combine; the other two watchers do the same.
            override fun afterTextChanged(editable: Editable) {
                val code_abon = etPrivateCode.text.toString()
                val accNumber = etNumberCounter.text.toString()
                val plomb = etNumberOfPlomb.text.toString()

                search(code_abon, accNumber, plomb)
            }
        })

        etNumberCounter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                val code_abon = etPrivateCode.text.toString()
                val accNumber = etNumberCounter.text.toString()
                val plomb = etNumberOfPlomb.text.toString()

                search(code_abon, accNumber, plomb)
            }
        })

        etNumberOfPlomb.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                val code_abon = etPrivateCode.text.toString()
                val accNumber = etNumberCounter.text.toString()
                val plomb = etNumberOfPlomb.text.toString()

                search(code_abon, accNumber, plomb)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        dispose = CompositeDisposable()

        isShowActivity = true
    }

    override fun onStop() {
        isShowActivity = false
        if (!dispose!!.isDisposed)
            dispose!!.dispose()

        super.onStop()
    }

    override fun onDestroy() {
        // Closed only here, because the flats shown by the adapter are Realm objects that need the
        // instance open while the screen exists.
        realm.close()
        super.onDestroy()
    }

    private fun exitFlatList() {
        this.finish()
    }

    @SuppressLint("SetTextI18n")
    private fun search(code_abon: String, accNumber: String, plomb: String) {
        // An empty field turns its filter off, while a field holding only spaces still counts as a
        // filter.
        val isCodeAbon = code_abon != ""
        val isAccNumber = accNumber != ""
        val isPlombOwner = plomb != ""

        // With no filter at all the list is hidden and the count reads zero, rather than listing
        // every flat.
        if (!isCodeAbon && !isAccNumber && !isPlombOwner) {
            tvDescriptionSearchTitle.text = "знайдено: 0 записів"

            flEmptyList.visibility = View.VISIBLE
            listviewSearch?.visibility = View.INVISIBLE
            return
        }

        val taskObj: TaskObj? = realm
            .where(TaskObj::class.java)
            .equalTo("TaskId", selectedTaskId)
            .findFirst()

        val arrayFlats = ArrayList<Flat>()
        // If the task is missing, the method returns before touching the views, so the title and
        // list keep what the previous search showed.
        if (taskObj == null) return

        // A flat is added only when every non-empty filter matches it
        taskObj.settlments.mapNotNull { settlment ->
            settlment?.streets?.mapNotNull { street ->
                street?.houses?.mapNotNull { house ->
                    house?.flats?.mapNotNull { flat ->
                        var isAdd = false

                        // Each enabled filter is a substring match, and a miss drops the flat at
                        // once, so only flats matching all enabled filters are kept. Example: code
                        // "12" and counter "7" keep a flat with code "4123" and counter "0775".
                        if (isCodeAbon) {
                            val isCheck = flat.code_abon.contains(code_abon)
                            if (isCheck) isAdd = true else return@mapNotNull null
                        }

                        if (isAccNumber) {
                            val isCheck = flat.accNumber.contains(accNumber)
                            if (isCheck) isAdd = true else return@mapNotNull null
                        }

                        if (isPlombOwner) {
                            // Only the flat's first info entry is searched, and a flat with no
                            // info or no seals fails this filter.
                            val info = flat.info.firstOrNull()

                            if (info != null && info.plombs.count() > 0) {
                                var plombs = ""
                                // Seals are uppercased and joined one per line, skipping the text
                                // "null", and the query is uppercased too. Example: seals "ab12"
                                // and "cd34" give AB12 and CD34, so query "d3" matches as "D3".
                                info.plombs.mapNotNull { plomb ->
                                    if (plomb != null && plomb.plomba != "null")
                                        plombs += "${plomb.plomba.toUpperCase()}\n"
                                }
                                val isCheck = plombs.contains(plomb.toUpperCase())
                                if (isCheck) isAdd = true else return@mapNotNull null
                            } else return@mapNotNull null
                        }

                        // isAdd is always true here, since at least one filter is enabled and each
                        // enabled one matched. arrayFlats is the real output, and the mapNotNull
                        // results are discarded.
                        if (isAdd) arrayFlats.add(flat) else null
                    }
                }
            }
        }

        tvDescriptionSearchTitle.text = "знайдено: ${arrayFlats.count()} записів"

        if (arrayFlats.size == 0) {
            flEmptyList.visibility = View.VISIBLE
            listviewSearch?.visibility = View.INVISIBLE
        } else {
            flEmptyList.visibility = View.INVISIBLE
            listviewSearch?.visibility = View.VISIBLE

            adapterSearch = SearchAdapter(this, arrayFlats)
            listviewSearch?.adapter = adapterSearch
        }
    }

    /**
     * Matches by taskItemId and writes the enclosing settlement, street and house on the first
     * hit. The return leaves the whole method, so no later house is scanned. If nothing matches,
     * these values keep their earlier contents.
     */
    private fun searchFlatById(flatSelected: Flat) {
        val taskObj: TaskObj = realm
            .where(TaskObj::class.java)
            .equalTo("TaskId", selectedTaskId)
            .findFirst() ?: return

        taskObj.settlments.mapNotNull { settlment ->
            settlment?.streets?.mapNotNull { street ->
                street?.houses?.mapNotNull { house ->
                    if (house != null) {
                        // Index of the flat within its own house
                        var key = 0
                        // key grows only for flats before the match, so the third flat of its
                        // house gives index 2.
                        house.flats?.mapNotNull { flat ->
                            if (flat.taskItemId == flatSelected.taskItemId) {
                                selectedSettlmentName = settlment.settlmentName
                                selectedSettlmentCodePos = settlment.codePos
                                selectedStreetName = street.streetName
                                selectedStreetCode = street.codeStreet
                                selectedHouse = house.house
                                selectedFlatIndex = key
                                return
                            } else key += 1
                        }
                    }
                }
            }
        }
    }
}
