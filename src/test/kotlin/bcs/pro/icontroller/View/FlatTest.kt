/*
 * Tests the flat screen on task 101 against a backend started for each test: showing a flat,
 * saving a reading with its difference, the warning band, going round the house, the description
 * and details, the location, photos and the torch. The setup logs in, downloads the task and opens
 * the first flat of house 1. The helpers act on views of the one activity instance, and flat()
 * reads the stored flat again on every call, so each assertion sees what the screen has saved so
 * far.
 */
package bcs.pro.icontroller.View

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import backend.BackendServer

import bcs.pro.icontroller.Model.Flat
import bcs.pro.icontroller.Model.selectedFlatIndex
import bcs.pro.icontroller.Processing.RealmHelper
import bcs.pro.icontroller.R
import bcs.pro.icontroller.awaitMain
import bcs.pro.icontroller.downloadTask
import bcs.pro.icontroller.openHouseOne
import bcs.pro.icontroller.logInAsController
import bcs.pro.icontroller.startBackend

import io.realm.Realm

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
class FlatTest {

    private lateinit var backend: BackendServer
    private lateinit var screen: ActivityController<FlatActivity>
    /**
     * The same instance stays valid across pause, stop and restart, so views are looked up on it
     * throughout.
     */
    private lateinit var activity: FlatActivity

    @Before
    fun openTheFirstFlatOfHouseOne() {
        backend = startBackend()
        logInAsController()
        downloadTask(101)
        screen = openHouseOne()
        activity = screen.get()
    }

    @After
    fun tearDown() = backend.stop()

    private fun click(id: Int) = activity.findViewById<View>(id)!!.performClick()
    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()
    private fun type(value: String) = activity.findViewById<EditText>(R.id.etCounterValue)!!.setText(value)
    private fun visible(id: Int) = activity.findViewById<View>(id)!!.visibility == View.VISIBLE
    /**
     * Looks the flat up in task 101 on each call instead of holding an object, so the assertions
     * see the latest saved values.
     */
    private fun flat(taskItemId: Int): Flat = RealmHelper().getFlatFromTaskItemId(101, taskItemId)!!

    @Test
    fun showsTheFlatAndSavesAReadingWithItsDifference() {
        assertEquals("Квартира №1", text(R.id.tvFlatTitle))
        assertEquals("Коваль", text(R.id.tvUserName))
        assertEquals("Особовий: 01001", text(R.id.tvPrivateCode))
        assertEquals("Лічильник №: 1100001", text(R.id.tvNumberCounter))
        // The hint shows the previous reading, which the difference is measured against.
        assertEquals("Попередній: 12000", activity.findViewById<EditText>(R.id.etCounterValue)!!.hint.toString())

        type("12150")
        // The difference is 12150 minus 12000, which is 150, shown in black because it lies inside
        // the band.
        assertEquals("150 кВт⋅год", text(R.id.tvCounterSummValue))
        assertEquals(Color.BLACK, activity.findViewById<TextView>(R.id.tvCounterSummValue)!!.currentTextColor)
        click(R.id.btnNext)

        assertEquals(12150, flat(1001).meterValue)
        assertTrue(flat(1001).changed)
        // Next saves the reading and moves the selection from index 0 to 1.
        assertEquals(1, selectedFlatIndex)
        assertEquals("Ткаченко", text(R.id.tvUserName))
    }

    @Test
    fun aReadingOutsideTheBandWarnsAndOnlyOkSavesIt() {
        // Moves to the second flat before typing.
        click(R.id.btnNext)
        // Ткаченко: last 99950 on a five-digit meter, so 120 is a rollover of 170.
        type("120")
        // On a five-digit meter the difference wraps: 100000 minus 99950 plus 120 gives 170.
        assertEquals("170 кВт⋅год", text(R.id.tvCounterSummValue))

        click(R.id.btnNext)
        assertTrue(visible(R.id.flWarningInfo))
        // The warning quotes the plain difference, 99950 minus 120, which is 99830.
        assertEquals("Показ на 99830 кВт⋅год менший ніж попередній.", text(R.id.tvWarningText))
        // NO keeps the screen on the same flat and stores nothing.
        click(R.id.btnWarningNO)
        assertEquals(1, selectedFlatIndex)
        assertNull(flat(1002).meterValue)

        click(R.id.btnNext)
        // OK stores the reading and moves on to the third flat.
        click(R.id.btnWarningOK)
        assertEquals(120, flat(1002).meterValue)
        assertEquals(2, selectedFlatIndex)

        // Лисенко: last 500, so 900 is 400 more than the band allows, shown in bold red.
        type("900")
        // 900 minus 500 is 400, outside the band, so the difference turns red.
        assertEquals(Color.RED, activity.findViewById<TextView>(R.id.tvCounterSummValue)!!.currentTextColor)
        click(R.id.btnNext)
        assertEquals("Показ на 400 кВт⋅год більший ніж попередній.", text(R.id.tvWarningText))
    }

    @Test
    fun nextAndBackGoRoundTheHouseAndAnEmptyFieldClearsAReading() {
        // Back from the first flat wraps round to the last flat, index 2.
        click(R.id.btnBack)
        assertEquals(2, selectedFlatIndex)
        assertEquals("Лисенко", text(R.id.tvUserName))
        type("550")
        // Next from the last flat saves the reading and wraps round to index 0.
        click(R.id.btnNext)
        assertEquals(0, selectedFlatIndex)
        assertEquals(550, flat(1003).meterValue)

        click(R.id.btnBack)
        // Coming back shows the stored reading in the field.
        assertEquals("550", activity.findViewById<EditText>(R.id.etCounterValue)!!.text.toString())
        // Leaving with an empty field stores a null reading but still marks the flat as changed.
        type("")
        click(R.id.btnBack)
        assertEquals(1, selectedFlatIndex)
        assertNull(flat(1003).meterValue)
        assertTrue(flat(1003).changed)
    }

    @Test
    fun descriptionIsSavedAndDetailInfoShowsTheDatesAndSeals() {
        click(R.id.imgDescription)
        assertTrue(visible(R.id.flDescription))
        activity.findViewById<EditText>(R.id.etDescriptionText)!!.setText("Собака у дворі")
        // Adding the description stores it, marks the flat changed and closes the panel.
        click(R.id.btnDescriptionAdd)
        assertEquals("Собака у дворі", flat(1001).description)
        assertTrue(flat(1001).changed)
        assertTrue(!visible(R.id.flDescription))

        click(R.id.imgDetailInfo)
        assertTrue(visible(R.id.flDetailInfoByFlat))
        // Dates are shown as day.month.year, a missing date as an empty string, and each seal is
        // followed by a newline.
        assertEquals(listOf("12.03.2015", "01.06.2021", "", "20.11.2026", "AB1001\nCD1001\n"),
            listOf(R.id.tvDateContract, R.id.tvDateTechPov, R.id.tvDateDerzhPov, R.id.tvDateLastPayment, R.id.tvPlombs).map { text(it) })

        // A flat with no info record has no details to show.
        click(R.id.flDetailInfoByFlat)
        Realm.getDefaultInstance().executeTransaction { flat(1001).info.clear() }
        click(R.id.imgDetailInfo)
        // With no info record the details panel does not open.
        assertTrue(!visible(R.id.flDetailInfoByFlat))
    }

    @Test
    fun aLocationFixMarksTheCardAndGoesWithTheSavedReading() {
        // A position from the network provider, fed in through the location manager's shadow.
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 50.4501
            longitude = 30.5234
        }
        val locations = shadowOf(activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.simulateLocation(fix)
        // The activity keeps the latest position it received; once it has one, the location card
        // turns green.
        awaitMain { activity.currentLocation != null }
        assertEquals(Color.parseColor("#ff2b9900"), activity.findViewById<CardView>(R.id.cvLocation)!!.cardBackgroundColor.defaultColor)

        type("12100")
        click(R.id.btnNext)

        // The saved reading carries the coordinates of the current position.
        val gps = flat(1001).gps!!
        assertEquals(50.4501 to 30.5234, gps.latitude to gps.longitude)

        // Updates stop with the screen and start again with it.
        val laterFix = Location(fix).apply { latitude = 50.46 }
        // While the screen is stopped it receives no positions, so the stored latitude stays at
        // its first value.
        screen.pause().stop()
        locations.simulateLocation(laterFix)
        awaitMain { true }
        assertEquals(50.4501, activity.currentLocation!!.latitude, 0.0)
        // Resuming the screen starts the updates again, and the new latitude arrives.
        screen.restart().resume()
        locations.simulateLocation(laterFix)
        awaitMain { activity.currentLocation!!.latitude == 50.46 }
    }

    @Test
    fun aPhotoFromTheCameraOrTheGalleryIsSavedAndCanBeDeleted() {
        // The add-photo menu opens the camera panel, and the shutter button takes the picture.
        click(R.id.imgAddPhoto)
        click(R.id.tvTakeAPhoto)
        assertTrue(visible(R.id.flFotoapparat))
        click(R.id.btnTakeFotka)
        // The photo is saved asynchronously, so the test waits for the stored bytes.
        awaitMain { flat(1001).photo != null }
        assertTrue(flat(1001).photoChanged)
        assertTrue(!visible(R.id.flFotoapparat))
        // The picture comes at the 1280x720 that the configuration's selector picks.
        val shown = (activity.findViewById<ImageView>(R.id.imgCounterPhoto)!!.drawable as BitmapDrawable).bitmap
        assertEquals(1280 to 720, shown.width to shown.height)

        // Deleting clears both the stored photo and its changed mark.
        click(R.id.tvDeleteAPhoto)
        assertNull(flat(1001).photo)
        assertTrue(!flat(1001).photoChanged)

        // Registers a JPEG stream under a content URI so that the activity can read the picked
        // image from the resolver.
        val picked = Uri.parse("content://media/external/images/media/7")
        val jpeg = ByteArrayOutputStream()
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg)
        shadowOf(activity.contentResolver).registerInputStream(picked, ByteArrayInputStream(jpeg.toByteArray()))
        click(R.id.tvChooseAPhoto)
        // Choosing a photo starts an ACTION_PICK for a result; the result carrying the URI is then
        // handed back to the activity.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        assertNotNull(flat(1001).photo)

        // Each flat shows its own stored photo, or none.
        val photoShown = { (activity.findViewById<ImageView>(R.id.imgCounterPhoto)!!.drawable as BitmapDrawable).bitmap }
        // The next flat has no stored photo, and going back shows the first flat's photo again.
        click(R.id.btnNext)
        assertNull(photoShown())
        click(R.id.btnBack)
        assertNotNull(photoShown())
    }

    @Test
    fun theTorchTogglesThroughTheCameraServiceAndSwapsItsIcon() {
        val cameras = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Registers camera "0" with the camera service so that the torch has a camera to switch.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val torch = activity.findViewById<ImageView>(R.id.imgTorch)!!

        click(R.id.imgTorch)
        // The first tap turns the torch on and swaps in the lit icon; the second turns it off and
        // swaps the icon back.
        assertTrue(shadowOf(cameras).getTorchMode("0"))
        assertEquals(R.drawable.ic_flashlight_on, shadowOf(torch.drawable).createdFromResId)

        click(R.id.imgTorch)
        assertTrue(!shadowOf(cameras).getTorchMode("0"))
        assertEquals(R.drawable.ic_flashlight_off, shadowOf(torch.drawable).createdFromResId)
    }
}
