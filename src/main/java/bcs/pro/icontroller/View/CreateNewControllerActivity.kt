/*
 * Collects a login, full name and password and passes them to CreateUser, taking codeRes and
 * codeInsp from the shared selectedInspektorObj. Results come through ClientServerUserComplited:
 * onStart subscribes and onStop disposes the subscription. A success shows an overlay, and tapping
 * that overlay hides it and closes the screen. The role picker is visible only when roles contains
 * "Administrator", and only then does the radio button choose between "AdminRem" and "Controller".
 */
package bcs.pro.icontroller.View

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import bcs.pro.icontroller.Model.roles
import bcs.pro.icontroller.Model.selectedInspektorObj
import bcs.pro.icontroller.Processing.ClientServerUserComplited
import bcs.pro.icontroller.Processing.CreateUser
import bcs.pro.icontroller.Processing.setSvgColor
import bcs.pro.icontroller.R

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.activity_create_new_controller.*

class CreateNewControllerActivity : AppCompatActivity() {

    // Lets the subscription drop events that arrive after onStop instead of touching the views.
    private var isShowActivity: Boolean = true
    var dispose: CompositeDisposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_new_controller)

        setSvgColor(imgBack, R.color.colorWhiteSVG)

        //disable screenlock
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        imgBack.setOnClickListener {
            finish()
        }

        // Each field needs at least two characters. The first short field gets focus and the
        // keyboard, and nothing is sent; for example, login "ab" passes but a PIB of "a" stops the
        // click at that field.
        btnCreateNewUser.setOnClickListener {
            if (etCreateUserLogin.text.length < 2){
                etCreateUserLogin.requestFocus()
                showKeyboard(etCreateUserLogin)
                return@setOnClickListener
            }
            if (etCreateUserPIB.text.length < 2){
                etCreateUserPIB.requestFocus()
                showKeyboard(etCreateUserPIB)
                return@setOnClickListener
            }
            if (etCreateUserPassword.text.length < 2){
                etCreateUserPassword.requestFocus()
                showKeyboard(etCreateUserPassword)
                return@setOnClickListener
            }


            var login = etCreateUserLogin.text.toString()
            var pib = etCreateUserPIB.text.toString()
            var password = etCreateUserPassword.text.toString()
            // The !! throws when no inspector is selected; only fillInfo checks for that case.
            var codeRES = selectedInspektorObj!!.codeRes
            var codeINSP = selectedInspektorObj!!.codeInsp
            var role = "Controller"

            // Non-administrators always create a "Controller"; an administrator gets "AdminRem"
            // when rbtnAdminRem is checked.
            if (roles.contains("Administrator")){
                var isAdminREM = rbtnAdminRem.isChecked
                role = if (isAdminREM)
                    "AdminRem"
                else
                    "Controller"
            }

            // No result is read here; the onStart subscription reacts to ClientServerUserComplited
            // events.
            CreateUser(login, password, pib, codeRES, codeINSP, role)
        }

        flCreateControllerInfo.setOnClickListener {
            showCreatedUserSuccessful(false)
            finish()
        }

        // Called once in onCreate, so the picker's visibility reflects roles as they were when the
        // screen was created.
        fillRoles()

    }

    override fun onStart() {
        super.onStart()
        dispose = CompositeDisposable()
        isShowActivity = true
        // isShowActivity keeps a late event from touching the views after onStop. A refused user
        // gets the reply's message instead of the success overlay.
        ClientServerUserComplited
                .subscribe { data ->
                    if (isShowActivity && data.status) {
                        showCreatedUserSuccessful(true)
                    } else if (isShowActivity) {
                        Toast.makeText(this, data.result, Toast.LENGTH_LONG).show()
                    }
                }.addTo(dispose!!)

        // Runs on every start, so PIB is reset to the inspector's name and replaces any edit made
        // before the screen stopped.
        fillInfo()
    }

    override fun onStop() {
        isShowActivity = false
        if (!dispose!!.isDisposed) dispose?.dispose()
        super.onStop()
    }

    // With no selected inspector the PIB field keeps its current text.
    private fun fillInfo(){
        if (selectedInspektorObj == null) return
        etCreateUserPIB.setText(selectedInspektorObj!!.inspektor)
    }

    // SHOW_IMPLICIT requests the keyboard without forcing it open.
    fun showKeyboard(view: View) {
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun showCreatedUserSuccessful(show: Boolean){
        when(show){
            true -> flCreateControllerInfo.visibility = View.VISIBLE
            false -> flCreateControllerInfo.visibility = View.INVISIBLE
        }
    }

    private fun fillRoles(){
        // Checked in order, so "Administrator" wins when several roles are present; with none of
        // the three, the card keeps its layout visibility.
        when {
            roles.contains("Administrator") -> cvChooseRoles.visibility = View.VISIBLE
            roles.contains("AdminRem") -> cvChooseRoles.visibility = View.GONE
            roles.contains("Controller") -> cvChooseRoles.visibility = View.GONE
        }
    }
}
