/*
 * Submenu for remote administration, where both cards open the inspector list. adminResAction
 * records which card was tapped, so onStart knows what to do when the user comes back. For a
 * create request, onStart waits until the shared selectedInspektorObj is non-null, then resets the
 * action and opens the controller creation screen.
 */
package bcs.pro.icontroller.View

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import bcs.pro.icontroller.Model.selectedInspektorObj
import bcs.pro.icontroller.Processing.setSvgColor
import bcs.pro.icontroller.R

class AdminRemMenuActivity : AppCompatActivity() {

    /**
     * Lives only as long as this activity instance. It starts as NOTHING, so the onStart that
     * follows onCreate does nothing.
     */
    var adminResAction: AdminResAction = AdminResAction.NOTHING

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_rem_menu)
        val ivBack = findViewById<ImageView>(R.id.imgBack)
        ivBack.setSvgColor(R.color.colorWhiteSVG)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        findViewById<ImageView>(R.id.imgBack).setOnClickListener(){
            finish()
        }

        findViewById<CardView>(R.id.cvShowControllers).setOnClickListener{
            // Assigned before startActivity because onStart reads it once this screen is visible
            // again.
            adminResAction = AdminResAction.OPEN
            openInspektorsActivity()
        }
        findViewById<CardView>(R.id.cvCreateController).setOnClickListener{
            adminResAction = AdminResAction.CREATE
            openInspektorsActivity()
        }
    }

    override fun onStart() {
        super.onStart()
        // Returning from the inspector list: continue creating a controller once one is selected
        when(adminResAction){
            AdminResAction.CREATE ->{
                // If the user returns without choosing an inspector, the action stays CREATE and
                // the check repeats on every later onStart. Resetting to NOTHING first keeps the
                // creation screen from reopening when this activity restarts after it.
                if (selectedInspektorObj != null) {
                    adminResAction = AdminResAction.NOTHING
                    openCreateControllerActivity()
                }
            }
            // A plain browse needs no follow-up, and the value stays OPEN until another card is
            // tapped.
            AdminResAction.OPEN -> {

            }
            AdminResAction.NOTHING -> {

            }
        }
    }

    private fun openControllerListActivity() {
        val newActivity = Intent(this, InspektorsActivity::class.java)
        startActivity(newActivity)
    }


    private fun openInspektorsActivity() {
        val newActivity = Intent(this, InspektorsActivity::class.java)
        startActivity(newActivity)
    }

    private fun openCreateControllerActivity() {
        val newActivity = Intent(this, CreateNewControllerActivity::class.java)
        startActivity(newActivity)
    }
}
