/*
 * Screen that only inflates the import-user layout and keeps the display awake while it is shown,
 * handling no input itself.
 */
package bcs.pro.icontroller.View

import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import bcs.pro.icontroller.R

class ImportUserActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_import_user)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
