/*
 * Checks how the app starts. The first test resolves the launcher activity from the package
 * manager, starts it and checks that the login form is shown while the offline card stays hidden
 * on a fresh store. The second test runs the migration step from schema 3 to 4 on a schema that
 * holds a Flat class, and passes when migrate returns without throwing.
 */
package bcs.pro.icontroller

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.cardview.widget.CardView

import bcs.pro.icontroller.Processing.MyMigration

import io.realm.DynamicRealm

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherOpensTheLoginScreen() {
        val context = RuntimeEnvironment.getApplication()
        assertTrue(context is IControllerApplication)
        // The launch intent comes from the package manager, so the test follows whatever activity
        // the manifest marks as the launcher.
        val launch: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>

        val activity = Robolectric.buildActivity(launcher, launch).setup().get()

        assertTrue(activity.findViewById<EditText>(R.id.etLogin).isShown)
        assertTrue(activity.findViewById<EditText>(R.id.etPassword).isShown)
        assertTrue(activity.findViewById<Button>(R.id.btnAuthorization).isShown)
        // Nothing is stored yet, so offline mode is not offered.
        assertEquals(View.GONE, activity.findViewById<CardView>(R.id.cvOfflineMode).visibility)
    }

    @Test
    fun theMigrationTakesASchema3DatabaseToTheCurrentVersion() {
        val realm = DynamicRealm()
        realm.schema.create("Flat")

        // The test has no assertion of its own; it fails only if migrate throws.
        MyMigration().migrate(realm, 3, 4)
    }
}
