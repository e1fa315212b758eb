/*
 * Drives the login screen under Robolectric against a local backend that is started before each
 * test and stopped after it. It checks the shared login state, the stored credentials and which
 * screen opens next. Most tests type into the real views and click, then wait with awaitMain until
 * the asynchronous reply has taken effect. One test instead feeds a reply straight into
 * ClientServerGetToken. The token, roles, RES list and offline flag are global, so each test first
 * resets them.
 */
package bcs.pro.icontroller.View

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView

import backend.BackendServer

import bcs.pro.icontroller.Model.AuthorizationObj
import bcs.pro.icontroller.Model.TaskObj
import bcs.pro.icontroller.Model.TaskStatusesObj
import bcs.pro.icontroller.Model.codeRes
import bcs.pro.icontroller.Model.isOffline
import bcs.pro.icontroller.Model.login
import bcs.pro.icontroller.Model.password
import bcs.pro.icontroller.Model.res
import bcs.pro.icontroller.Model.roles
import bcs.pro.icontroller.Model.token
import bcs.pro.icontroller.Model.userId
import bcs.pro.icontroller.Processing.GetAllDataById
import bcs.pro.icontroller.Processing.GetSlRes
import bcs.pro.icontroller.Processing.ClientServerGetToken
import bcs.pro.icontroller.Processing.GetToken
import bcs.pro.icontroller.Processing.ResponseObject
import bcs.pro.icontroller.R
import bcs.pro.icontroller.awaitMain
import bcs.pro.icontroller.startBackend

import com.github.kittinunf.result.Result

import io.realm.Realm

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = startBackend()
        // These globals may still hold what an earlier test left. Asserts below, such as an empty
        // token or two RES entries, only mean something when they start from a cleared state.
        token = ""
        roles.clear()
        res.clear()
        isOffline = false
    }

    @After
    fun tearDown() = backend.stop()

    private fun logIn(userName: String, secret: String): AuthorizationActivity {
        // setup() takes the activity through create, start and resume, so the views and their
        // click listeners exist before the fields are filled. The helper then returns without
        // waiting for any reply.
        val activity = Robolectric.buildActivity(AuthorizationActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etLogin)!!.setText(userName)
        activity.findViewById<EditText>(R.id.etPassword)!!.setText(secret)
        activity.findViewById<Button>(R.id.btnAuthorization)!!.performClick()
        return activity
    }

    @Test
    fun rightLoginOpensTheAdminMenuWithTheUserAndDictionaries() {
        val activity = logIn("controller", "controller1")

        // Peeking leaves the intent in place, so the next line's nextStartedActivity can still
        // take it.
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(AdminMenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The backend's login reply copies userId, codeRes and roles from the matched user, so
        // these are that user's entries.
        assertEquals(3, userId)
        assertEquals(1, codeRes)
        assertEquals(listOf("Controller"), roles)
        assertNotEquals("", token)
        val realm = Realm.getDefaultInstance()
        val saved = realm.where(AuthorizationObj::class.java).findFirst()!!
        assertEquals("controller", saved.login)
        // Only a hash of the password is kept, not the password itself.
        assertNotEquals("controller1", saved.password)
        // The dictionaries come from further requests, so this waits until there are two RES
        // entries and two stored statuses.
        awaitMain { res.size == 2 && realm.where(TaskStatusesObj::class.java).count() == 2L }
    }

    @Test
    fun wrongPasswordShowsTheServersAnswer() {
        val activity = logIn("controller", "wrong")

        awaitMain { activity.findViewById<FrameLayout>(R.id.flAuthorizationMessageInfo)!!.visibility == View.VISIBLE }
        assertEquals("Не правильний логін або пароль", activity.findViewById<TextView>(R.id.tvAuthorizationInfo)!!.text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("", token)
    }

    @Test
    fun aLoginReplyMissingTheUserIsAFailedLogin() {
        val activity = Robolectric.buildActivity(AuthorizationActivity::class.java).setup().get()

        // No request is made here. A 200 reply with a token but no user object, unlike the
        // backend's login reply, goes straight into ClientServerGetToken. The asserts follow
        // without a wait, so the activity has to react inside onNext.
        ClientServerGetToken.onNext(ResponseObject(200, Result.success("{\"token\":\"t1\"}").toString()))

        assertEquals(View.VISIBLE, activity.findViewById<FrameLayout>(R.id.flAuthorizationMessageInfo)!!.visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("", token)
    }

    @Test
    fun anEmptyFieldSendsNothing() {
        val activity = logIn("controller", "")
        // The pause and the always-true wait give a request that was wrongly sent time to be
        // answered before the checks run.
        Thread.sleep(300)
        awaitMain { true }

        // Sent, the empty password would have been refused with a message.
        assertNotEquals(View.VISIBLE, activity.findViewById<FrameLayout>(R.id.flAuthorizationMessageInfo)!!.visibility)
        assertNotEquals(View.VISIBLE, activity.findViewById<ProgressBar>(R.id.progressBarAuthorization)!!.visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("", token)
    }

    @Test
    fun aRefusedTokenIsRefreshedAndKept() {
        login = "controller"
        password = "controller1"
        // The backend never issued this token, so every call made with it gets 401 until a new
        // token is fetched.
        token = "expired"

        GetSlRes()

        awaitMain { token != "expired" }
        // The second call shows that the new token is accepted, and it fills the RES list.
        GetSlRes()
        awaitMain { res.size == 2 }
    }

    @Test
    fun withATaskStoredTheOfflineCardOpensTheAdminMenuOffline() {
        GetToken("controller", "controller1")
        awaitMain { token != "" }
        GetAllDataById(101)
        awaitMain { Realm.getDefaultInstance().where(TaskObj::class.java).count() == 1L }

        val activity = Robolectric.buildActivity(AuthorizationActivity::class.java).setup().get()
        val offlineCard = activity.findViewById<CardView>(R.id.cvOfflineMode)!!
        // The card shows because a task is stored, and the click's result is checked with no wait.
        assertEquals(View.VISIBLE, offlineCard.visibility)
        activity.findViewById<Button>(R.id.btnOffline)!!.performClick()

        assertEquals(AdminMenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(isOffline)
    }
}
