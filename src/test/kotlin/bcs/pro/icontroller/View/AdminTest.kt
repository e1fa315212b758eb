/*
 * Drives the admin screens against a backend that is started for each test and stopped afterwards.
 * GetToken logs in and fills the shared globals the screens read, such as the token, codeRes,
 * roles and codeInsp. The first test walks the whole path: the menu, the inspector list, the RES
 * list opened because no RES is known, the choice of a RES, the choice of an inspector, and
 * finally the creation form. The other tests cover the name filter, which role a new account gets,
 * a refused user name, the two-character minimum, and the import screen's layout.
 */
package bcs.pro.icontroller.View

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import backend.BackendServer

import bcs.pro.icontroller.Model.InspektorObj
import bcs.pro.icontroller.Model.codeInsp
import bcs.pro.icontroller.Model.codeRes
import bcs.pro.icontroller.Model.res
import bcs.pro.icontroller.Model.roles
import bcs.pro.icontroller.Model.selectedInspektorObj
import bcs.pro.icontroller.Model.selectedRes
import bcs.pro.icontroller.Model.token
import bcs.pro.icontroller.Processing.GetToken
import bcs.pro.icontroller.R
import bcs.pro.icontroller.awaitMain
import bcs.pro.icontroller.startBackend

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdminTest {

    /**
     * A new server for each test, stopped in tearDown.
     */
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = startBackend()
        // These selections are globals that outlive a test; clearing them keeps an earlier choice
        // from sending the inspector screen straight past the RES list.
        res.clear()
        selectedRes = null
        selectedInspektorObj = null
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * The token is blanked first so that the wait ends only when this login's token has arrived.
     */
    private fun logIn(userName: String, password: String) {
        token = ""
        GetToken(userName, password)
        awaitMain { token != "" }
    }

    /**
     * Builds each row through the adapter's getView and reads one TextView from it, so the rows
     * need not be laid out on screen.
     */
    private fun names(list: ListView, id: Int) =
        (0 until list.adapter.count).map { list.adapter.getView(it, null, list).findViewById<TextView>(id).text.toString() }

    @Test
    fun createControllerPicksARes_thenAnInspector_thenOpensTheForm() {
        logIn("admin", "admin1")
        // The admin account has no RES of its own, which is what makes the inspector screen ask
        // for one.
        assertEquals(0, codeRes)
        val menu = Robolectric.buildActivity(AdminRemMenuActivity::class.java).setup()
        menu.get().findViewById<View>(R.id.cvShowControllers)!!.performClick()
        assertEquals(InspektorsActivity::class.java.name, shadowOf(menu.get()).nextStartedActivity.component!!.className)

        menu.get().findViewById<View>(R.id.cvCreateController)!!.performClick()
        // Takes the recorded intent off the queue so that the next read of nextStartedActivity
        // sees only later starts.
        shadowOf(menu.get()).nextStartedActivity
        // The menu is paused and stopped as it would be when left behind, and it is restarted at
        // the end to continue the flow.
        menu.pause().stop()
        // Set up with no chosen RES and no RES of the user's own, the inspector screen starts the
        // RES list straight away.
        val inspectors = Robolectric.buildActivity(InspektorsActivity::class.java).setup()
        // No RES chosen and none of the user's own: the RES list opens.
        assertEquals(ResActivity::class.java.name, shadowOf(inspectors.get()).nextStartedActivity.component!!.className)
        inspectors.pause().stop()

        val resScreen = Robolectric.buildActivity(ResActivity::class.java).setup().get()
        val resList = resScreen.findViewById<ListView>(R.id.listviewReses)!!
        // The RES rows arrive from the server on the main looper, so the test waits until both are
        // in the adapter.
        awaitMain { resList.adapter?.count == 2 }
        // Choosing the second RES stores it and finishes the RES screen.
        shadowOf(resList).performItemClick(1)
        assertTrue(resScreen.isFinishing)

        // On return the inspector screen loads the inspectors of the chosen RES, which the test
        // waits for.
        inspectors.restart().resume()
        val inspectorList = inspectors.get().findViewById<ListView>(R.id.listviewInspektors)!!
        awaitMain { inspectorList.adapter?.count == 1 }
        assertEquals("Північний РЕМ", inspectors.get().findViewById<TextView>(R.id.tvChoseResName)!!.text.toString())
        assertEquals(listOf("Шевчук Ірина"), names(inspectorList, R.id.tvInspektorName))
        assertEquals(listOf("Північний РЕМ"), names(inspectorList, R.id.tvResName))
        shadowOf(inspectorList).performItemClick(0)
        // The tapped inspector is kept in the global selectedInspektorObj, which the creation form
        // reads later.
        assertEquals(21, selectedInspektorObj!!.codeInsp)

        menu.restart().resume()
        // Once an inspector is chosen, resuming the menu after the create click starts the
        // creation form.
        assertEquals(CreateNewControllerActivity::class.java.name, shadowOf(menu.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun inspectorsOfTheUsersOwnResAreFilteredByName() {
        // This account has a RES of its own, so the inspector list loads without asking for one.
        logIn("remadmin", "remadmin1")
        val inspectors = Robolectric.buildActivity(InspektorsActivity::class.java).setup().get()
        val list = inspectors.findViewById<ListView>(R.id.listviewInspektors)!!
        awaitMain { list.adapter?.count == 2 }
        val search = inspectors.findViewById<EditText>(R.id.etSearchUser)!!

        // The filter ignores case: upper-case "МЕЛЬ" still matches the name written in mixed case.
        search.setText("МЕЛЬ")
        assertEquals(listOf("Мельник Петро"), names(list, R.id.tvInspektorName))
        search.setText("nobody")
        assertEquals(0, list.adapter.count)
        // The empty-list placeholder shows when the filter leaves no rows.
        assertEquals(View.VISIBLE, inspectors.findViewById<View>(R.id.flEmptyList)!!.visibility)
        search.setText("")
        // Clearing the text brings back both inspectors in their original order.
        assertEquals(listOf("Бондар Олена", "Мельник Петро"), names(list, R.id.tvInspektorName))
    }

    /**
     * Sets the roles of the user filling in the form and preselects inspector 12, whose name the
     * form copies into its name field.
     */
    private fun createForm(vararg userRoles: String): CreateNewControllerActivity {
        roles.clear()
        roles.addAll(userRoles)
        selectedInspektorObj = InspektorObj(12, 1, "Мельник Петро")
        return Robolectric.buildActivity(CreateNewControllerActivity::class.java).setup().get()
    }

    /**
     * Fills all three fields and presses the create button; the form checks the fields when the
     * button is pressed.
     */
    private fun CreateNewControllerActivity.fill(login: String, name: String, password: String) {
        findViewById<EditText>(R.id.etCreateUserLogin)!!.setText(login)
        findViewById<EditText>(R.id.etCreateUserPIB)!!.setText(name)
        findViewById<EditText>(R.id.etCreateUserPassword)!!.setText(password)
        findViewById<View>(R.id.btnCreateNewUser)!!.performClick()
    }

    @Test
    fun anAdministratorCreatesAnAdminRemWhoCanThenLogIn() {
        logIn("admin", "admin1")
        val form = createForm("Administrator")
        assertEquals("Мельник Петро", form.findViewById<EditText>(R.id.etCreateUserPIB)!!.text.toString())
        // The role choice is offered only because the user holds the Administrator role.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.cvChooseRoles)!!.visibility)

        form.findViewById<RadioButton>(R.id.rbtnAdminRem)!!.isChecked = true
        form.fill("petro", "Мельник Петро", "secret")

        // The info panel appears only after the server has accepted the new account.
        awaitMain { form.findViewById<View>(R.id.flCreateControllerInfo)!!.visibility == View.VISIBLE }
        // Logging in as the new account proves it exists; its role and inspector code come back
        // with the login.
        logIn("petro", "secret")
        assertEquals(listOf("AdminRem"), roles)
        assertEquals(12, codeInsp)
    }

    @Test
    fun othersAlwaysCreateAController() {
        logIn("remadmin", "remadmin1")
        val form = createForm("AdminRem")
        // Without the Administrator role the role card is hidden, and the radio button checked
        // below has no effect on the role given.
        assertEquals(View.GONE, form.findViewById<View>(R.id.cvChooseRoles)!!.visibility)

        form.findViewById<RadioButton>(R.id.rbtnAdminRem)!!.isChecked = true
        form.fill("olena", "Бондар Олена", "secret")

        awaitMain { form.findViewById<View>(R.id.flCreateControllerInfo)!!.visibility == View.VISIBLE }
        logIn("olena", "secret")
        assertEquals(listOf("Controller"), roles)
    }

    @Test
    fun aTakenUserNameIsShownAsRefused() {
        logIn("admin", "admin1")
        val form = createForm("Administrator")

        // The user name "controller" already exists in the backend's data, so the server refuses
        // it and the reply text is shown as a toast.
        form.fill("controller", "Мельник Петро", "secret")

        awaitMain { ShadowToast.getLatestToast() != null }
        assertEquals("Bad Request", ShadowToast.getTextOfLatestToast())
        assertNotEquals(View.VISIBLE, form.findViewById<View>(R.id.flCreateControllerInfo)!!.visibility)
    }

    @Test
    fun eachFieldNeedsTwoCharactersAndTheFirstShortOneTakesFocus() {
        logIn("admin", "admin1")
        val form = createForm("Administrator")

        // For each field that is too short, focus moves to that field and no request is sent.
        form.fill("p", "Мельник Петро", "secret")
        assertTrue(form.findViewById<View>(R.id.etCreateUserLogin)!!.isFocused)
        form.fill("petro", "M", "secret")
        assertTrue(form.findViewById<View>(R.id.etCreateUserPIB)!!.isFocused)
        form.fill("petro", "Мельник Петро", "s")
        assertTrue(form.findViewById<View>(R.id.etCreateUserPassword)!!.isFocused)

        // The sleeps give any request that might have gone out time to be answered before the
        // looper is drained, so a missing info panel shows that nothing was sent.
        Thread.sleep(300)
        awaitMain { true }
        assertNotEquals(View.VISIBLE, form.findViewById<View>(R.id.flCreateControllerInfo)!!.visibility)
        token = ""
        // Logging in with the short password gives no token, which confirms that no account was
        // created.
        GetToken("petro", "s")
        Thread.sleep(300)
        awaitMain { true }
        assertEquals("", token)
    }

    @Test
    fun importUserOpensItsLayout() {
        // The import screen is checked only for the root type of its layout.
        val activity = Robolectric.buildActivity(ImportUserActivity::class.java).setup().get()

        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        assertTrue(content.getChildAt(0) is ConstraintLayout)
    }
}
