/*
 * Checks that the admin menu shows its cards according to the role held in the global roles list,
 * and that the controller card opens the task list. Each case clears roles and adds one role
 * before the activity is built, because the menu reads the roles when it sets itself up.
 */
package bcs.pro.icontroller.View

import android.view.View

import androidx.cardview.widget.CardView

import bcs.pro.icontroller.Model.roles
import bcs.pro.icontroller.R

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdminMenuTest {

    /**
     * Returns the visibility of the super admin, RES and controller cards, in that order, for a
     * user who holds only the given role.
     */
    private fun cardsFor(role: String): List<Int> {
        roles.clear()
        roles.add(role)
        val activity = Robolectric.buildActivity(AdminMenuActivity::class.java).setup().get()
        return listOf(R.id.cvAdminSuper, R.id.cvAdminRes, R.id.cvController).map { activity.findViewById<CardView>(it)!!.visibility }
    }

    @Test
    fun cardsFollowTheRole() {
        // An Administrator sees all three cards, a Controller sees only the controller card, and
        // an AdminRem sees the RES and controller cards.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), cardsFor("Administrator"))
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), cardsFor("Controller"))
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), cardsFor("AdminRem"))
    }

    @Test
    fun theControllerCardOpensTheTaskList() {
        roles.clear()
        roles.add("Controller")
        val activity = Robolectric.buildActivity(AdminMenuActivity::class.java).setup().get()

        activity.findViewById<CardView>(R.id.cvController)!!.performClick()

        // The click only records the started intent in the shadow, so the test checks the class of
        // the activity it targets.
        assertEquals(TasksActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
