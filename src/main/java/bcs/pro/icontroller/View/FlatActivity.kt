/*
 * Runs the meter-reading screen for one house: each flat gets a counter value, an optional note, a
 * photo and a GPS point, all stored in Realm. In onStart, the Model selections (task, settlement,
 * street, house) pick out a house, its flats go into the shared Model list `flats`, and fillFlat
 * binds the entry at `selectedFlatIndex`. Typing in etCounterValue makes the TextWatcher recompute
 * consumption and recolour the summary and photo card. Next/Back call isValidValueCounter; a valid
 * reading is saved by saveData before DirectCounter moves the index and calls fillFlat again. An
 * out-of-range reading opens a warning instead, and its OK button does the same save and move
 * using the remembered direction. Photos come from the embedded Fotoapparat preview or the gallery
 * and are stored as JPEG bytes. The Realm instance lives from construction to onDestroy.
 */
package bcs.pro.icontroller.View

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.hardware.Camera
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import bcs.pro.icontroller.Model.GPS
import bcs.pro.icontroller.Model.TaskObj
import bcs.pro.icontroller.Model.flats
import bcs.pro.icontroller.Model.selectedFlatIndex
import bcs.pro.icontroller.Model.selectedHouse
import bcs.pro.icontroller.Model.selectedSettlmentCodePos
import bcs.pro.icontroller.Model.selectedStreetCode
import bcs.pro.icontroller.Model.selectedStreetName
import bcs.pro.icontroller.Model.selectedTaskId
import bcs.pro.icontroller.Processing.getStringFromDateWithFormat
import bcs.pro.icontroller.Processing.hideKeyboard
import bcs.pro.icontroller.Processing.setSvgColor
import bcs.pro.icontroller.R
import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.selector.autoFlash
import io.fotoapparat.selector.back
import io.fotoapparat.selector.firstAvailable
import io.fotoapparat.selector.highestResolution
import io.fotoapparat.selector.manualJpegQuality
import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm
import kotlinx.android.synthetic.main.activity_flat.*
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Date
import kotlin.math.pow

/**
 * Screen state is split: selection and the flat list are Model globals shared with other screens,
 * while the camera client, location manager, Realm instance and overlay flags belong to this
 * instance.
 */
class FlatActivity : AppCompatActivity() {

    /**
     * Newest position from locationListener, or null when none has arrived since the last reset.
     * imgLocation sets it to null before asking again. saveData stores it only when it is
     * non-null, and fillFlat colours cvLocation by it.
     */
    var currentLocation: gpsLocation? = null
    val PERMISSION_CODE_READ = 1001
    val PERMISSION_CODE_WRITE = 1002
    /**
     * Serves as the request code of the camera permission request and of the ACTION_IMAGE_CAPTURE
     * result, so both onRequestPermissionsResult and onActivityResult branch on it.
     */
    val CAMERA = 1003
    /**
     * Request code of the ACTION_PICK intent started by ChoosePhoto; matched in onActivityResult.
     */
    val GALLERY = 1004
    val STORAGE = 1005
    /**
     * Set to true after a photo is saved from the camera or gallery, and to false when the delete
     * action is chosen.
     */
    var isAddedPhoto = false
    var dispose: CompositeDisposable? = null
    var filePathPhotoTask = ""
    /**
     * Request code and permission pair used by verifyStoragePermissions, which asks for read and
     * write storage in one request.
     */
    private val REQUEST_EXTERNAL_STORAGE = 1
    private val PERMISSIONS_STORAGE =
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * True between onStart and onStop.
     */
    private var isShowActivity = true


    /**
     * Used only by the torch branch for devices below API 23 in flashLight.
     */
    private var camera: Camera? = null
    private var parameter: Camera.Parameters? = null
    /**
     * Mirrors the torch state. Each change also swaps the imgTorch icon. exitFotoapparat reads it
     * to relight the torch after the camera stops.
     */
    private var isFlashLightOn: Boolean = false
    /**
     * Built in setupFotoapparat during onCreate. Every later `!!` use depends on that having run.
     * It is started when the preview opens and stopped in exitFotoapparat and onStop.
     */
    var fotoapparat: Fotoapparat? = null
    // One instance for the screen's life: flats and the saves go through it.
    private val realm: Realm = Realm.getDefaultInstance()

    /**
     * Obtained in onCreate; calls on it are null-safe, so a missing service only disables
     * location.
     */
    private var locationManager: LocationManager? = null
    /**
     * Remembers which button (Next or Back) ran into the out-of-range warning, so btnWarningOK can
     * move that way after saving. With NONE, DirectCounter returns without moving or refilling.
     */
    private var isDirection: DirectionCounter = DirectionCounter.NONE
    /**
     * Request code for the location permission prompt; onRequestPermissionsResult starts updates
     * when it comes back granted.
     */
    val MY_PERMISSIONS_REQUEST_LOCATION = 99

    // Keeps the latest known position for saving together with the counter value
    private val locationListener: LocationListener = object : LocationListener {
        // Each fix replaces the holder object, so saveData always copies the latest coordinates
        // and never a half-updated pair.
        override fun onLocationChanged(location: Location) {
            currentLocation = gpsLocation().apply {
                latitude = location.latitude
                longitude = location.longitude
            }
        }

        // These callbacks do nothing here; only position changes affect the screen.
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {
        }
    }

    // The fuller twin of locationListener: it also marks the location card.
    private val flatLocationListener = FlatActivityLocationListener(this)

    /**
     * The layout must be set before any synthetic view reference is used. The flat list is not
     * read here: onStart loads it, so the data is refreshed each time the screen becomes visible
     * again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flat)
        // Only starts the permission flow; the dialog or system prompt answers later through
        // onRequestPermissionsResult.
        checkLocationPermission()
        // Must run before any handler that calls fotoapparat!!, and after setContentView because
        // it binds to cameraView.
        setupFotoapparat()
        //Здесь происходит инициализация сервиса геолокации
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        imgBack.setOnClickListener {
            finish()
        }

        imgSearch.setOnClickListener {
            openSearch()
        }

        // Clearing the old fix first means the location card and the next save reflect only a
        // position received after this tap.
        imgLocation.setOnClickListener {
            currentLocation = null
            updateLocation()
        }

        // Saves the typed reading first, so the value is stored before the photo for the same flat
        // is added.
        imgAddPhoto.setOnClickListener {
            saveData()
            visibleView(flAddPhoto, VisibleStatus.VISIBLE)
        }

        imgTorch.setOnClickListener {
            flashLight()
        }

        imgDetailInfo.setOnClickListener {
            showDetailInfo()
        }

        flDetailInfoByFlat.setOnClickListener {
            visibleView(flDetailInfoByFlat, VisibleStatus.INVISIBLE)
        }

        // The list screen may change selectedFlatIndex. When this activity comes back, onStart
        // runs fillFlat with the new index.
        tvFlatTitle.setOnClickListener {
            openFlatsList()
        }

        tvFlatNumber.setOnClickListener {
            openFlatsList()
        }

        // An empty or zero field gives a difference of 0, which counts as valid. When the reading
        // is invalid, isValidValueCounter has already opened the warning, and only the direction
        // is kept for btnWarningOK.
        btnNext.setOnClickListener {
            if (isValidValueCounter()) {
                saveData()
                DirectCounter(DirectionCounter.NEXT)
            } else {
                isDirection = DirectionCounter.NEXT
            }
        }

        btnBack.setOnClickListener {
            if (isValidValueCounter()) {
                saveData()
                DirectCounter(DirectionCounter.BACK)
            } else {
                isDirection = DirectionCounter.BACK
            }
        }

        imgDescription.setOnClickListener {
            etCounterValue.hideKeyboard()
            flDescription.visibility = View.VISIBLE
            showKeyboardOnDescription()
        }

        // The description is written even when empty, which clears any stored note. The card
        // colour then switches between the present and empty colours used across this screen.
        btnDescriptionAdd.setOnClickListener {
            val descriptionText = etDescriptionText.text.toString()
            realm.executeTransaction(SetFlatDescriptionTransaction(descriptionText))
            etDescriptionText.hideKeyboard()
            flDescription.visibility = View.INVISIBLE
            showKeyboardOnCounter()
            if(descriptionText != ""){
                cvDescription.setCardBackgroundColor(Color.parseColor("#ff2b9900"))
            } else {
                cvDescription.setCardBackgroundColor(Color.parseColor("#ff0065ae"))
            }
        }

        // Closes without writing. Typed text stays in etDescriptionText until fillFlat resets it
        // for another flat.
        btnDescriptionCancel.setOnClickListener {
            etDescriptionText.hideKeyboard()
            flDescription.visibility = View.INVISIBLE
            showKeyboardOnCounter()
        }

        flDescription.setOnClickListener {
            etDescriptionText.hideKeyboard()
            flDescription.visibility = View.INVISIBLE
            showKeyboardOnCounter()
        }

        // Saves the out-of-range reading anyway and moves in the direction stored when the warning
        // opened.
        btnWarningOK.setOnClickListener {
            saveData()
            DirectCounter(isDirection)
            visibleView(flWarningInfo, VisibleStatus.INVISIBLE)
        }

        btnWarningNO.setOnClickListener {
            visibleView(flWarningInfo, VisibleStatus.INVISIBLE)
        }

        flWarningInfo.setOnClickListener {
            visibleView(flWarningInfo, VisibleStatus.INVISIBLE)
        }

        etCounterValue.addTextChangedListener(object : TextWatcher {
            // Runs after every edit and after each setText done by fillFlat. It recomputes
            // consumption against the last reading and refreshes the summary text, its style and
            // the photo card colour.
            override fun afterTextChanged(s: Editable?) {
                val flat = flats[selectedFlatIndex]
                if (flat == null) return
                val meterValueLast = flat.meterValueLast
                // Empty or non-numeric text becomes 0, and a reading of 0 leaves result at 0, so
                // the summary shows 0 rather than a negative amount.
                val tempMeterValue = etCounterValue.text.toString().toIntOrNull()
                var newMeterValueResult = tempMeterValue ?: 0
                var result = 0
                if (newMeterValueResult > 0) {
                    result = newMeterValueResult - meterValueLast
                }

                tvCounterSummValue.setText("$result кВт⋅год")
                // A meter with razr digits goes from 10^razr - 1 to 0, so overflowValue is the
                // consumption if the meter rolled over past zero. With razr 5, last 99950 and new
                // 120: result is -99830, overflow is 100000, overflowValue is
                // 100000 - 99950 + 120 = 170.
                var overflow = 10.0.pow(flat.razr.toDouble())
                var overflowValue = overflow.toInt() - meterValueLast + newMeterValueResult
                // Example: last 120, new 400 gives result 280, shown in normal style. With razr 5,
                // last 100 and new 12000 give result 11900, which is at least 9500, so it shows in
                // red bold. With last 100 and new 50, result is -50 and overflowValue is 99950,
                // not under 500, so it is red too.
                if (result in 0..299) {
                    tvCounterSummValue.setTextColor(Color.BLACK)
                    tvCounterSummValue.setTypeface(null, Typeface.NORMAL)
                } else if (result < 9500 && overflowValue < 500) {
                    tvCounterSummValue.setTextColor(Color.BLACK)
                    tvCounterSummValue.setTypeface(null, Typeface.NORMAL)
                    // Replaces the text set above, so the shown amount is the rolled-over
                    // consumption, not the negative difference.
                    tvCounterSummValue.setText("$overflowValue кВт⋅год")
                } else {
                    tvCounterSummValue.setTextColor(Color.RED)
                    tvCounterSummValue.setTypeface(null, Typeface.BOLD)
                }

                fillPhotoButton(result, overflowValue)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Both permissions must already be granted. Because of `&&`, storage is not even checked
        // when the camera check fails. A camera grant that arrives later opens the preview from
        // onRequestPermissionsResult. The counter field is disabled while the preview is up.
        tvTakeAPhoto.setOnClickListener {
            if (checkPermissionForCamera() && verifyStoragePermissions(this)) {

            visibleView(flAddPhoto, VisibleStatus.INVISIBLE)
                etCounterValue.hideKeyboard()
                fotoapparat!!.start()
                flFotoapparat.alpha = 1f
                flFotoapparat.visibility = View.VISIBLE
                etCounterValue.isEnabled = false
            }
        }

        // Tapping the preview toggles its opacity between 1 and 0.5.
        flFotoapparat.setOnClickListener {
            if (flFotoapparat.alpha == 1f) {
                flFotoapparat.alpha = 0.5f
            } else {
                flFotoapparat.alpha = 1f
            }

        }

        // A write-storage grant that arrives later opens the picker from
        // onRequestPermissionsResult, under PERMISSION_CODE_WRITE.
        tvChooseAPhoto.setOnClickListener {
            if (checkPermissionForImage() && verifyStoragePermissions(this)) {
                ChoosePhoto()
                visibleView(flAddPhoto, VisibleStatus.INVISIBLE)
            }
        }

        tvCancelAPhoto.setOnClickListener {
            visibleView(flAddPhoto, VisibleStatus.INVISIBLE)
        }

        // Local photo fields are cleared every time. Realm is written, and the toast shown, only
        // when the current flat actually has a stored photo. The `!!` throws if that entry is
        // null.
        tvDeleteAPhoto.setOnClickListener {
            filePathPhotoTask = ""
            isAddedPhoto = false
            val flat = flats[selectedFlatIndex]!!
            if (flat.photo != null) {
                Toast.makeText(this, "Фото видалено.", Toast.LENGTH_SHORT).show()
                cvPhoto.setCardBackgroundColor(Color.parseColor("#ff0065ae"))
                realm.executeTransaction(ClearPhotoTransaction)
                imgCounterPhoto.setImageBitmap(null)
                visibleView(flAddPhoto, VisibleStatus.INVISIBLE)
            } else {
                visibleView(flAddPhoto, VisibleStatus.INVISIBLE)
            }
        }

        flAddPhoto.setOnClickListener {
            visibleView(flAddPhoto, VisibleStatus.INVISIBLE)
        }

        // The capture finishes asynchronously. If no bitmap arrives, nothing is stored, but the
        // preview still closes.
        btnTakeFotka.setOnClickListener {
            fotoapparat!!.takePicture()
                .toBitmap()
                .whenAvailable { bitmapPhoto ->
                    if (bitmapPhoto != null) {
                        savePhoto(bitmapPhoto.bitmap)
                        isAddedPhoto = true
                        imgCounterPhoto.setImageBitmap(bitmapPhoto.bitmap)
                    }
                    exitFotoapparat()
                }
        }

        btnExitFotka.setOnClickListener {
            exitFotoapparat()
        }

        setupSVGColor()

    }

    /**
     * Hides the preview, re-enables input and stops the camera. If the torch was on, it waits one
     * second on the calling thread and flips the flag to false, so flashLight takes its turn-on
     * branch and lights the torch again.
     */
    fun exitFotoapparat() {
        flFotoapparat.visibility = View.INVISIBLE
        etCounterValue.isEnabled = true
        //Отключение фотика
        fotoapparat!!.stop()
        if (isFlashLightOn) {
            Thread.sleep(1000)
            isFlashLightOn = !isFlashLightOn
            flashLight()
        }
        showKeyboardOnCounter()
    }

    /**
     * Walks Realm from the task through settlement, street and house using the Model selections.
     * If any level is missing, it returns early and leaves the previous flats and views as they
     * were, but the title is already set. Each visible period gets a new CompositeDisposable and a
     * new location request.
     */
    override fun onStart() {
        super.onStart()
        dispose = CompositeDisposable()
        isShowActivity = true
        tvDescriptionFlatTitle.text = "$selectedStreetName $selectedHouse"
        val task = realm.where(TaskObj::class.java)
            .equalTo("TaskId", selectedTaskId)
            .findFirst() ?: return
        val settlment = task.settlments
            .where()
            .equalTo("CodePos", selectedSettlmentCodePos)
            .findFirst() ?: return
        val street = settlment.streets
            .where()
            .equalTo("CodeStreet", selectedStreetCode)
            .findFirst() ?: return
        val house = street.houses
            .where()
            .equalTo("House", selectedHouse)
            .findFirst() ?: return
        // Later code indexes this list with selectedFlatIndex, so the index must stay within its
        // size. DirectCounter keeps it there when moving.
        flats = house.flats
        fillFlat()
        updateLocation()

        Handler().postDelayed({
            //Показывает клаву
            showKeyboardOnCounter()

        }, 500)
    }

    /**
     * The CompositeDisposable is disposed here and a new one is created in the next onStart, so
     * each visible period has its own. Location updates stop here too; onStart asks for them again.
     */
    override fun onStop() {
        fotoapparat!!.stop()
        locationManager?.removeUpdates(flatLocationListener)
        isShowActivity = false
        if (!dispose!!.isDisposed) dispose!!.dispose()
        super.onStop()
    }

    /**
     * Objects read through this Realm must not be used after it closes. Resetting the index makes
     * the next opening start at the first flat.
     */
    override fun onDestroy() {
        realm.close()
        super.onDestroy()
        selectedFlatIndex = 0
    }

    /**
     * Applies the same white tint to every toolbar icon.
     */
    private fun setupSVGColor() {
        setSvgColor(imgSearch, R.color.colorWhiteSVG)
        setSvgColor(imgDescription, R.color.colorWhiteSVG)
        setSvgColor(imgDetailInfo, R.color.colorWhiteSVG)
        setSvgColor(imgLocation, R.color.colorWhiteSVG)
        setSvgColor(imgAddPhoto, R.color.colorWhiteSVG)
        setSvgColor(imgTorch, R.color.colorWhiteSVG)
        setSvgColor(imgBack, R.color.colorWhiteSVG)
    }

    /**
     * Back camera with auto flash when available and JPEG quality 90. Camera errors go to
     * IgnoreCameraErrorHandler.
     */
    private fun setupFotoapparat() {
        // Picture size tries Hd720Selector first and falls back to the highest resolution.
        val configuration = CameraConfiguration(
            flashMode = firstAvailable(autoFlash()),
            jpegQuality = manualJpegQuality(90),
            pictureResolution = firstAvailable(Hd720Selector, highestResolution())
        )
        fotoapparat = Fotoapparat(
            context = this,
            view = cameraView,
            lensPosition = back(),
            cameraConfiguration = configuration,
            cameraErrorCallback = IgnoreCameraErrorHandler
        )
    }

    /**
     * Clears the number and the counter field before binding, so nothing from the previous flat is
     * left behind. Each setText on etCounterValue fires the TextWatcher, which refreshes the
     * summary and photo card. A flat value of the text "null" is shown as the house itself.
     */
    private fun fillFlat() {
        val flat = flats[selectedFlatIndex] ?: return
        tvFlatNumber.text = ""
        etCounterValue.setText("")
        if (flat.flat != "null") {
            tvFlatTitle.text = "Квартира №" + flat.flat
            tvDescriptionFlatTitle.text = "$selectedStreetName $selectedHouse кв." + flat.flat
        } else {
            tvFlatTitle.text = "Будинок"
            tvDescriptionFlatTitle.text = "$selectedStreetName $selectedHouse"
        }
        tvUserName.text = flat.surname
        val photo = flat.photo
        // Decodes the stored JPEG bytes back to a bitmap, or clears the image when the flat has
        // none.
        imgCounterPhoto.setImageBitmap(if (photo != null) BitmapFactory.decodeByteArray(photo, 0, photo.size) else null)
        tvPrivateCode.text = "Особовий: " + flat.code_abon
        tvStatusName.text = "Статус: " + flat.nazva_status + " (" + flat.nazva_vidto + ")"
        tvSaldo.text = "Сальдо: " + flat.saldo_k
        tvNumberCounter.text = "Лічильник №: " + flat.accNumber
        tvCounterName.text = "Лічильник: " + flat.nazva_marka
        etCounterValue.hint = "Попередній: " + flat.meterValueLast
        // Limits input to razr characters, so with razr 5 the largest reading is 99999, matching
        // the rollover base in the TextWatcher.
        etCounterValue.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(flat.razr))
        // Both null and the literal text "null" count as no description.
        if (flat.description != null && flat.description != "null") {
            etDescriptionText.setText(flat.description)
            if (flat.description!!.count() > 0) {
                cvDescription.setCardBackgroundColor(Color.parseColor("#ff2b9900"))
            } else {
                cvDescription.setCardBackgroundColor(Color.parseColor("#ff0065ae"))
            }
        } else {
            etDescriptionText.setText("")
            cvDescription.setCardBackgroundColor(Color.parseColor("#ff0065ae"))
        }
        // Restores the saved reading, which again fires the TextWatcher, so the summary reflects
        // the stored value.
        if (flat.meterValue != null) {
            etCounterValue.setText(flat.meterValue.toString())
        }

        // Colours the card only for a saved and changed reading: differences of 0 to 299 use one
        // colour and anything else another, for example last 500 and new 480 gives -20. Otherwise
        // the card is white.
        if (flat.meterValue != null && flat.changed) {
            var result = flat.meterValue!! - flat.meterValueLast
            if (result in 0..299) {
                cvCounterValues.setCardBackgroundColor(Color.parseColor("#d2ffc5"))
            } else {
                cvCounterValues.setCardBackgroundColor(Color.parseColor("#ffe09c"))
            }
        } else {
            cvCounterValues.setCardBackgroundColor(Color.WHITE)
        }

        // Reflects whether a fix is held right now, not whether this flat already has a stored GPS
        // point.
        if (currentLocation != null) {
            cvLocation.setCardBackgroundColor(Color.parseColor("#ff2b9900"))
        } else {
            cvLocation.setCardBackgroundColor(Color.parseColor("#ff0065ae"))
        }

        showKeyboardOnCounter()
    }

    /**
     * With a stored photo, the card uses the present colour. If result and overflowValue are both
     * 0, the card is left as it is. Example, razr 5: last 100, new 1500 gives result 1400 and
     * overflowValue 101400, so the card gets the second colour. Last 99950, new 120 gives result
     * -99830 but overflowValue 170, which is under 999, so the card keeps the default colour.
     */
    private fun fillPhotoButton(result: Int, overflowValue: Int) {
        val flat = flats[selectedFlatIndex] ?: return
        if (flat.photo != null) {
            cvPhoto.setCardBackgroundColor(Color.parseColor("#ff2b9900"))
        } else if (result != 0 || overflowValue != 0) {
            if (result != 0 && result !in -999..999) {
                if (result < 9500 && overflowValue < 999) {
                    cvPhoto.setCardBackgroundColor(Color.parseColor("#ff0065ae"))
                } else if (flat.photo == null) {
                    cvPhoto.setCardBackgroundColor(Color.parseColor("#ffc64702"))
                } else {
                    cvPhoto.setCardBackgroundColor(Color.parseColor("#ff2b9900"))
                }
            } else {
                cvPhoto.setCardBackgroundColor(Color.parseColor("#ff0065ae"))
            }
        }
    }

    /**
     * With a number in the field, the reading is written only when it differs from the stored one:
     * the timestamp is set, changed is marked and sentToServer is cleared. Text that does not
     * parse as Int returns without writing. An empty field clears a stored reading and its GPS
     * point.
     */
    private fun saveData() {
        if (etCounterValue.text.count() > 0) {
            val tempMeterValue = etCounterValue.text.toString().toIntOrNull()
            val newMeterValue = tempMeterValue ?: return
            realm.executeTransaction {
                if (flats[selectedFlatIndex]!!.meterValue != newMeterValue) {
                    flats[selectedFlatIndex]!!.meterValue = newMeterValue
                    flats[selectedFlatIndex]!!.meterValueDate =
                        Date().getStringFromDateWithFormat("yyyy-MM-dd'T'HH:mm:ss")
                    flats[selectedFlatIndex]!!.changed = true
                    flats[selectedFlatIndex]!!.sentToServer = false
                }
                // The location is stored on every save while a fix is held, even when the reading
                // did not change, and it also marks the flat for sending.
                if (currentLocation != null) {
                    val latitude = currentLocation!!.latitude
                    val longitude = currentLocation!!.longitude
                    // Each save creates a new managed GPS object from the held coordinates and
                    // links it to the flat.
                    val location = realm.copyToRealm(GPS(latitude, longitude))
                    flats[selectedFlatIndex]!!.gps = location
                    flats[selectedFlatIndex]!!.changed = true
                    flats[selectedFlatIndex]!!.sentToServer = false
                    cvLocation.setCardBackgroundColor(Color.parseColor("#ff2b9900"))
                }
            }
        } else {
            realm.executeTransaction {
                if (flats[selectedFlatIndex]!!.meterValue != null) {
                    flats[selectedFlatIndex]!!.meterValue = null
                    flats[selectedFlatIndex]!!.meterValueDate =
                        Date().getStringFromDateWithFormat("yyyy-MM-dd'T'HH:mm:ss")
                    flats[selectedFlatIndex]!!.gps = null
                    flats[selectedFlatIndex]!!.changed = true
                    flats[selectedFlatIndex]!!.sentToServer = false
                    cvLocation.setCardBackgroundColor(Color.parseColor("#ff0065ae"))
                }
            }
        }
    }


    /**
     * The photo card changes colour before the write. The bitmap is compressed to JPEG at quality
     * 90 and the bytes are passed to SavePhotoTransaction.
     */
    fun savePhoto(image: Bitmap) {
        cvPhoto.setCardBackgroundColor(Color.parseColor("#ff2b9900"))
        val stream = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        val imageInByte = stream.toByteArray()
        realm.executeTransaction(SavePhotoTransaction(imageInByte))
    }

    /**
     * From API 23, the torch is switched on the first id in the camera list, and errors are only
     * printed; the flag and icon change even when no id was found. Below API 23, the camera field
     * is used, and a toast is shown when it is null. The outer catch discards any other exception.
     */
    private fun flashLight() {
        try {
            if (!isFlashLightOn) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val mCameraManager =
                        getSystemService(Context.CAMERA_SERVICE) as CameraManager
                    var mCameraId = arrayOf<String>()
                    try {
                        mCameraId = mCameraManager.cameraIdList
                    } catch (e: CameraAccessException) {
                        e.printStackTrace()
                    }

                    if (mCameraId.count() > 0) {
                        try {
                            mCameraManager.setTorchMode(mCameraId[0], true)
                        } catch (e: CameraAccessException) {
                            e.printStackTrace()
                        }
                    }
                    isFlashLightOn = true
                    imgTorch.setImageResource(R.drawable.ic_flashlight_on)
                } else {
                    if (camera == null) {
                        Toast.makeText(
                            this,
                            "Вибачте :( \n Я не в змозі увімкнути ліхтарик",
                            Toast.LENGTH_LONG
                        ).show()
                        isFlashLightOn = false
                        imgTorch.setImageResource(R.drawable.ic_flashlight_off)
                    } else {
                        isFlashLightOn = true
                        imgTorch.setImageResource(R.drawable.ic_flashlight_on)
                        parameter = camera?.getParameters()
                        parameter?.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH)
                        camera?.setParameters(parameter)
                        camera?.startPreview()
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val mCameraManager =
                        getSystemService(Context.CAMERA_SERVICE) as CameraManager
                    var mCameraId = arrayOf<String>()
                    try {
                        mCameraId = mCameraManager.cameraIdList
                    } catch (e: CameraAccessException) {
                        e.printStackTrace()
                    }

                    if (mCameraId.count() > 0) {
                        try {
                            mCameraManager.setTorchMode(mCameraId[0], false)
                        } catch (e: CameraAccessException) {
                            e.printStackTrace()
                        }
                    }
                    isFlashLightOn = false
                    imgTorch.setImageResource(R.drawable.ic_flashlight_off)
                } else {
                    parameter?.setFlashMode(Camera.Parameters.FLASH_MODE_OFF)
                    camera?.setParameters(parameter)
                    camera?.stopPreview()
                }
                isFlashLightOn = false
                imgTorch.setImageResource(R.drawable.ic_flashlight_off)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Uses only the first info record. Without a flat or an info record it returns and the overlay
     * stays hidden. Each missing date shows as blank.
     */
    private fun showDetailInfo() {
        val flat = flats[selectedFlatIndex] ?: return
        val info = flat.info.firstOrNull() ?: return
        if (info.dateContract != null) {
            tvDateContract.text = info.dateContract!!.getStringFromDateWithFormat("dd.MM.yyyy")
        } else {
            tvDateContract.text = ""
        }

        if (info.dateTechPov != null) {
            tvDateTechPov.text = info.dateTechPov!!.getStringFromDateWithFormat("dd.MM.yyyy")
        } else {
            tvDateTechPov.text = ""
        }

        if (info.dateDerzhPov != null) {
            tvDateDerzhPov.text = info.dateDerzhPov!!.getStringFromDateWithFormat("dd.MM.yyyy")
        } else {
            tvDateDerzhPov.text = ""
        }

        if (info.dateLastPayment != null) {
            tvDateLastPayment.text = info.dateLastPayment!!.getStringFromDateWithFormat("dd.MM.yyyy")
        } else {
            tvDateLastPayment.text = ""
        }

        // Puts each seal on its own line, skipping null entries and ones whose text is "null".
        if (info.plombs.size > 0) {
            var plombs = ""
            info.plombs.forEach {
                if (it != null && it.plomba != "null") {
                    plombs += it.plomba + "\n"
                }
            }
            tvPlombs.text = plombs
        } else {
            tvPlombs.text = ""
        }

        visibleView(flDetailInfoByFlat, VisibleStatus.VISIBLE)
    }

    private fun openFlatsList() {
        val intent = Intent(this, FlatsListActivity::class.java)
        startActivity(intent)
    }

    private fun openSearch() {
        val intent = Intent(this, SearchActivity::class.java)
        startActivity(intent)
    }

    /**
     * Focuses the counter field, asks for the soft keyboard, and puts the cursor after the
     * existing text so the user can type on.
     */
    fun showKeyboardOnCounter() {
        etCounterValue.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(etCounterValue, InputMethodManager.SHOW_IMPLICIT)
        etCounterValue.setSelection(etCounterValue.length())
    }

    fun showKeyboardOnDescription() {
        etDescriptionText.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(etDescriptionText, InputMethodManager.SHOW_IMPLICIT)
        etDescriptionText.setSelection(etDescriptionText.length())
    }

    /**
     * Wraps around. With 3 flats, NEXT from index 2 goes to 0, and BACK from 0 goes to 2. With an
     * empty list, NEXT sets 0 and BACK leaves the index as it is. The screen is refilled unless
     * the direction is NONE.
     */
    fun DirectCounter(direction: DirectionCounter) {
        val flatsCount = flats.size
        when (direction) {
            DirectionCounter.NEXT -> {
                if (flatsCount - 1 > selectedFlatIndex) {
                    selectedFlatIndex++
                } else {
                    selectedFlatIndex = 0
                }
            }
            DirectionCounter.BACK -> {
                if (selectedFlatIndex > 0) {
                    selectedFlatIndex--
                } else if (flatsCount > 0) {
                    selectedFlatIndex = flatsCount - 1
                }
            }
            DirectionCounter.NONE -> {
                return
            }
        }
        fillFlat()
    }

    /**
     * Showing an overlay hides the counter keyboard, and hiding one gives focus and keyboard back
     * to the counter field, so every overlay returns the user to entering readings.
     */
    fun visibleView(view: View, status: VisibleStatus) {
        when (status) {
            VisibleStatus.VISIBLE -> {
                etCounterValue.hideKeyboard()
                view.visibility = View.VISIBLE
            }
            VisibleStatus.INVISIBLE -> {
                view.visibility = View.INVISIBLE
                showKeyboardOnCounter()
            }
            VisibleStatus.NONE -> {}
        }
    }

    /**
     * Computes the same difference as the TextWatcher: no flat, an empty field or a reading of 0
     * all pass. It does not accept a rollover. With razr 5, last 99950 and new 120 give -99830, so
     * the warning opens.
     */
    private fun isValidValueCounter(): Boolean {
        val flat = flats[selectedFlatIndex] ?: return true
        val meterValueLast = flat.meterValueLast
        val tempMeterValue = etCounterValue.text.toString().toIntOrNull()
        var newMeterValueResult = tempMeterValue ?: 0
        var result = 0
        if (newMeterValueResult > 0) {
            result = newMeterValueResult - meterValueLast
        }
        if (result in 0..299) {
            return true
        }
        showWarningInfo(result)
        return false
    }

    /**
     * A difference of 0 never gets here, since it is valid. A negative difference is shown as its
     * size, so -35 reads as 35 less than before.
     */
    private fun showWarningInfo(newCounterValue: Int) {
        if (newCounterValue > 0) {
            tvWarningText.text =
                "Показ на $newCounterValue кВт⋅год більший ніж попередній."
        } else if (newCounterValue < 0) {
            tvWarningText.text =
                "Показ на ${newCounterValue * -1} кВт⋅год менший ніж попередній."
        }
        visibleView(flWarningInfo, VisibleStatus.VISIBLE)
    }

    /**
     * The camera branch reads the bitmap that ACTION_IMAGE_CAPTURE puts in the "data" extra. The
     * gallery branch loads the full image from the returned URI, and a read failure only shows a
     * toast. Both store the image through savePhoto.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAMERA) {
            if (resultCode == RESULT_OK && data != null) {
                val bundle = data.extras
                val image = bundle!!.get("data") as Bitmap
                Toast.makeText(this, "Фото збережено.", Toast.LENGTH_SHORT).show()
                savePhoto(image)
                isAddedPhoto = true
                imgCounterPhoto.setImageBitmap(image)

            }
        } else if (requestCode == GALLERY) {
            if (resultCode == RESULT_OK && data != null && data.data != null) {
                val uri = data.data
                try {
                    val image = MediaStore.Images.Media.getBitmap(this.contentResolver, uri)
                    Toast.makeText(this, "Фото збережено.", Toast.LENGTH_SHORT).show()
                    savePhoto(image)
                    isAddedPhoto = true
                    imgCounterPhoto.setImageBitmap(image)
                } catch (e: IOException) {
                    e.printStackTrace()
                    Toast.makeText(this, "Фото не завантажилось", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Read and write are requested in two separate calls with different codes. Only the
     * PERMISSION_CODE_WRITE answer is acted on, by opening the picker.
     */
    private fun checkPermissionForImage(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val result =
                checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            val result1 =
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)

            // The check passes when either storage permission is granted. Below API 23 it returns
            // false.
            return if (result != PackageManager.PERMISSION_DENIED || result1 != PackageManager.PERMISSION_DENIED) {
                true
            } else {

                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), PERMISSION_CODE_READ
                )

                requestPermissions(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), PERMISSION_CODE_WRITE
                )
                false
            }
        }
        return false

    }

    /**
     * On denial, the request reuses the CAMERA code, and a grant then opens the preview in
     * onRequestPermissionsResult.
     */
    private fun checkPermissionForCamera(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            val result2 = checkSelfPermission(Manifest.permission.CAMERA)


            return if (result2 != PackageManager.PERMISSION_DENIED) {
                true
            } else {

                requestPermissions(
                    arrayOf(
                        Manifest.permission.CAMERA
                    ), CAMERA
                )
                false
            }
        }
        return false
    }

    /**
     * Does nothing when fine location is already granted. Otherwise it shows the rationale dialog
     * first or requests directly, and never waits for the answer.
     */
    private fun checkLocationPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {

                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                AlertDialog.Builder(this)
                    .setTitle("Location Permission Needed")
                    .setMessage("This app needs the Location permission, please accept to use location functionality")
                    .setPositiveButton("OK", DialogInterface.OnClickListener { _, _ ->
                        //Prompt the user once explanation has been shown
                        requestLocationPermission()
                    })
                    .create()
                    .show()


            } else {
                // No explanation needed, we can request the permission.
                requestLocationPermission()
            }
        }
    }

    /**
     * From API 29, background location is requested together with fine location under the same
     * code.
     */
    private fun requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ),
                MY_PERMISSIONS_REQUEST_LOCATION
            )
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                MY_PERMISSIONS_REQUEST_LOCATION
            )
        }
    }

    /**
     * Only write permission is checked, but both storage permissions are requested. It returns
     * false right away, so the caller stops and the user must tap again after granting.
     */
    fun verifyStoragePermissions(activity: Activity?): Boolean {
        // Check if we have write permission
        val permission = ActivityCompat.checkSelfPermission(
            activity!!,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                activity,
                PERMISSIONS_STORAGE,
                REQUEST_EXTERNAL_STORAGE
            )
            return false
        }
        return true
    }

    /**
     * Empty results, as when the prompt is dismissed, are ignored. Only the first grant result is
     * checked in each branch. For location, that is fine location, because it comes first in both
     * request arrays.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.count() == 0) return

        // A camera grant opens the preview directly. Unlike the tvTakeAPhoto path, storage
        // permission is not checked again here.
        if (requestCode == CAMERA) {

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                visibleView(flAddPhoto, VisibleStatus.INVISIBLE)
                etCounterValue.hideKeyboard()
                fotoapparat!!.start()
                flFotoapparat.visibility = View.VISIBLE
            } else {
                Toast.makeText(this, "Camera permission denied", Toast.LENGTH_LONG).show()
            }
        } else if (requestCode == PERMISSION_CODE_WRITE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                ChoosePhoto()

            } else {
                Toast.makeText(this, "Gallery permission denied", Toast.LENGTH_LONG).show()
            }
        } else if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION) {
            if (grantResults.size > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted, yay!

                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                        == PackageManager.PERMISSION_GRANTED
                    ) {
                        updateLocation()
                    }
                }
            }
        }
    }

    /**
     * Starts the system camera. Its thumbnail comes back in onActivityResult under CAMERA.
     */
    private fun TakePhoto() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        startActivityForResult(intent, CAMERA)
    }

    /**
     * Picks from external image storage, limited to image MIME types. The result comes back in
     * onActivityResult under GALLERY.
     */
    private fun ChoosePhoto() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        startActivityForResult(intent, GALLERY)
    }

    /**
     * Network provider with minimum time 0 and distance 0, so every update is delivered.
     * Registering the same listener again replaces its earlier request, so repeated calls do not
     * stack. Without permission, the SecurityException is logged and location stays unset.
     */
    private fun updateLocation() {
        try {
            locationManager?.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                0,
                0f,
                flatLocationListener
            )
        } catch (ex: SecurityException) {
            Log.d("myTag", "Security Exception, no location available")
        }
    }

    /**
     * Plain holder for one fix. The 0.0 defaults are overwritten as soon as the listener builds
     * it.
     */
    class gpsLocation {
        var latitude: Double = 0.0
        var longitude: Double = 0.0
    }
}
