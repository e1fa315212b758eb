/*
 * Shows the main menu and picks which menu cards are visible from the shared roles collection. The
 * roles are checked in a fixed order, and the first match decides the layout. Taps on the
 * controller card open the task list, and taps on the remote-admin card open the remote-admin
 * submenu. The screen is kept awake while this activity's window is showing.
 */
package bcs.pro.icontroller.View

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import bcs.pro.icontroller.Model.roles
import bcs.pro.icontroller.R

class AdminMenuActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_menu)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Menu cards shown depend on the user's roles
        if (roles.contains("Administrator")) {
            findViewById<CardView>(R.id.cvAdminSuper).visibility = View.VISIBLE
            findViewById<CardView>(R.id.cvController).visibility = View.VISIBLE
        } else if (roles.contains("AdminRem")) {
            findViewById<CardView>(R.id.cvAdminSuper).visibility = View.GONE
            findViewById<CardView>(R.id.cvAdminRes).visibility = View.VISIBLE
            findViewById<CardView>(R.id.cvController).visibility = View.VISIBLE
        } else if (roles.contains("Controller")) {
            findViewById<CardView>(R.id.cvAdminSuper).visibility = View.GONE
            findViewById<CardView>(R.id.cvAdminRes).visibility = View.GONE
            findViewById<CardView>(R.id.cvController).visibility = View.VISIBLE
        } else {
            findViewById<CardView>(R.id.cvAdminSuper).visibility = View.GONE
            findViewById<CardView>(R.id.cvAdminRes).visibility = View.GONE
            findViewById<CardView>(R.id.cvController).visibility = View.VISIBLE
        }

        // The listeners are attached whatever each card's visibility is, but a card set to GONE
        // takes no taps.
        findViewById<CardView>(R.id.cvController).setOnClickListener { openTaskList() }
        findViewById<CardView>(R.id.cvAdminRes).setOnClickListener { openAdminRemMenu() }
    }

    override fun onStart() {
        super.onStart()
    }

    private fun openAuthorizationActivity() {
        val newActivity = Intent(this, AuthorizationActivity::class.java)
        startActivity(newActivity)
    }

    private fun openTaskList() {
        val newActivity = Intent(this, TasksActivity::class.java)
        startActivity(newActivity)
    }

    private fun openAdminRemMenu() {
        val newActivity = Intent(this, AdminRemMenuActivity::class.java)
        startActivity(newActivity)
    }
}
