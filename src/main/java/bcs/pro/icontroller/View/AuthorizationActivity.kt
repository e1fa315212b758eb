/*
 * Handles sign-in. The login button stores the entered credentials in shared model fields and
 * calls GetToken, and the answer arrives on the ClientServerGetTokenComplited stream subscribed in
 * onStart. On success it saves the login and a PBKDF2 hash of the password in Realm, calls
 * GetSlRes and GetTaskStatuses, and opens the admin menu; a failure shows the returned text in an
 * overlay. The subscriptions live in a CompositeDisposable that is created in onStart and disposed
 * in onStop. Offline mode is offered only when Realm already holds tasks.
 */
package bcs.pro.icontroller.View

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import bcs.pro.icontroller.Model.login
import bcs.pro.icontroller.Model.isOffline
import bcs.pro.icontroller.Model.password
import bcs.pro.icontroller.Processing.GetSlRes
import bcs.pro.icontroller.Processing.GetTaskStatuses
import bcs.pro.icontroller.Processing.GetToken
import bcs.pro.icontroller.Processing.ClientServerGetTokenComplited
import bcs.pro.icontroller.Processing.ClientServerGetUserRolesComplited
import bcs.pro.icontroller.Processing.hideKeyboard
import bcs.pro.icontroller.Processing.setSvgColor
import bcs.pro.icontroller.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.realm.Realm
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

class AuthorizationActivity : AppCompatActivity() {
    /**
     * Created again on every onStart and disposed in onStop, so the subscriptions exist only
     * between those two calls.
     */
    var dispose: CompositeDisposable? = null
    /**
     * Success branches navigate only while this is true; it is cleared in onStop.
     */
    private var isShowActivity = true

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authorization)
        val ivBack = findViewById<ImageView>(R.id.imgBack)
        ivBack.setSvgColor(R.color.colorWhiteSVG)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        findViewById<ImageView>(R.id.imgBack).setOnClickListener(){
            finish()
        }

        // Tapping the overlay hides it, and the empty message also clears the info text.
        findViewById<FrameLayout>(R.id.flAuthorizationMessageInfo).setOnClickListener(){
            showMessageInfo(false, "")
        }

        findViewById<Button>(R.id.btnAuthorization).setOnClickListener{
            // An empty login or password ignores the tap with no message and sends no request; a
            // value of only spaces passes this check.
            if (findViewById<EditText>(R.id.etLogin).text.toString() == "") return@setOnClickListener
            if (findViewById<EditText>(R.id.etPassword).text.toString() == "")  return@setOnClickListener
            // These are shared model fields, and the token handler reads them back to save them,
            // so they must be set before GetToken runs.
            login = findViewById<EditText>(R.id.etLogin).text.toString()
            password = findViewById<EditText>(R.id.etPassword).text.toString()
            val pb = findViewById<ProgressBar>(R.id.progressBarAuthorization)
            pb.visibility = View.VISIBLE
            // The progress bar stays visible until the token handler or showMessageInfo hides it.
            GetToken(login, password)
        }

        findViewById<Button>(R.id.btnOffline).setOnClickListener{
            // Set before the menu opens; a successful online login sets it back to false.
            isOffline = true
            openAdminMenuActivity()
        }

        try {
            // Flags value 0 asks for no extra package data, since only versionName is read for the
            // label.
            val pi: PackageInfo = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
            val version = pi.versionName
            findViewById<TextView>(R.id.tvVersion).setText("версія: $version")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        // A new container is needed here because a disposed CompositeDisposable also disposes
        // anything added to it later.
        dispose = CompositeDisposable()
        isShowActivity = true

        // Offline mode is only offered when tasks are already stored locally
        if (isDownloadedTasks()) {
            findViewById<CardView>(R.id.cvOfflineMode).visibility = View.VISIBLE
        } else {
            findViewById<CardView>(R.id.cvOfflineMode).visibility = View.GONE
        }

        ClientServerGetTokenComplited.subscribe{x ->
            if (x.status && isShowActivity) {
                // Saves the values the login button stored in the shared fields before the menu
                // opens.
                saveAuthorizationData(login, password)
                GetSlRes()
                GetTaskStatuses()
                val pb = findViewById<ProgressBar>(R.id.progressBarAuthorization)
                pb.visibility = View.INVISIBLE
                isOffline = false
                openAdminMenuActivity()
            }
            else {
                // A failure, or a success while isShowActivity is false, shows x.result in the
                // overlay and clears the password field.
                showMessageInfo(true, x.result)
            }
        }.addTo(dispose!!)

        // A successful roles result also opens the admin menu, but unlike the token path it
        // neither saves credentials nor changes isOffline.
        ClientServerGetUserRolesComplited.subscribe{x ->
            if (x.status && isShowActivity) {
                val pb = findViewById<ProgressBar>(R.id.progressBarAuthorization)
                pb.visibility = View.INVISIBLE
                openAdminMenuActivity()
            }
            else {
                showMessageInfo(true, x.result)
            }
        }.addTo(dispose!!)

        super.onStart()
    }

    override fun onStop() {
        // Cleared before disposing, so success handlers stop navigating from this point on.
        isShowActivity = false
        if(!dispose!!.isDisposed)
            dispose!!.dispose()
        super.onStop()
    }

    private fun openInspektorList() {
        val newActivity = Intent(this, InspektorsActivity::class.java)
        startActivity(newActivity)
    }

    private fun openTaskList() {
        val newActivity = Intent(this, TasksActivity::class.java)
        startActivity(newActivity)
    }

    private fun openAdminMenuActivity() {
        val newActivity = Intent(this, AdminMenuActivity::class.java)
        startActivity(newActivity)
    }

    /**
     * Every call, showing or hiding, hides the progress bar, clears the password field and
     * dismisses the keyboard from both inputs.
     */
    private fun showMessageInfo(show : Boolean, message: String) {
        val pb = findViewById<ProgressBar>(R.id.progressBarAuthorization)
        pb.visibility = View.INVISIBLE
        findViewById<EditText>(R.id.etPassword).setText("")
        findViewById<EditText>(R.id.etLogin).hideKeyboard()
        findViewById<EditText>(R.id.etPassword).hideKeyboard()
        findViewById<TextView>(R.id.tvAuthorizationInfo).text = message
        if (show) {
            findViewById<FrameLayout>(R.id.flAuthorizationMessageInfo).visibility = View.VISIBLE
        }
        else
            findViewById<FrameLayout>(R.id.flAuthorizationMessageInfo).visibility = View.INVISIBLE
    }

    private fun saveAuthorizationData(login : String, password: String){
        val realm = Realm.getDefaultInstance()
        // Only the first stored AuthorizationObj is compared and replaced.
        val realmResults = realm.where(bcs.pro.icontroller.Model.AuthorizationObj::class.java).findFirst()
        // Only a hash of the password is stored, enough to tell that the credentials changed.
        val passwordHash = passwordHash(login, password)
        // Only write when nothing is stored yet or the credentials changed
        if (realmResults != null) {
            // Writes only when the login or hash differs. Both branches build the object with 0 as
            // its first value and write it with copyToRealmOrUpdate, which replaces an existing
            // object with the same primary key instead of adding one.
            if (realmResults.login != login || realmResults.password != passwordHash) {
                val obj = bcs.pro.icontroller.Model.AuthorizationObj(0, login, passwordHash)
                realm.executeTransaction { it.copyToRealmOrUpdate(obj) }
            }

        } else {
            val obj = bcs.pro.icontroller.Model.AuthorizationObj(0, login, passwordHash)
            realm.executeTransaction { it.copyToRealmOrUpdate(obj) }
        }
        // Closes the instance opened at the start of this method.
        realm.close()
    }

    // PBKDF2 with the login as its salt.
    private fun passwordHash(login: String, password: String): String {
        // With 10000 iterations and a 256-bit key the result is 32 bytes. Base64 with NO_WRAP
        // turns it into a 44-character string with no line breaks. The same login and password
        // always give the same string, which the comparison in saveAuthorizationData relies on.
        val spec = PBEKeySpec(password.toCharArray(), login.toByteArray(), 10000, 256)
        val hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
        return Base64.encodeToString(hash, Base64.NO_WRAP)
    }

    /**
     * Returns true only when a stored record exists, and restores just the login into the shared
     * field; any exception gives false.
     */
    private fun loadAuthorizationData(): Boolean{
        var result = false
        try{
            val realm = Realm.getDefaultInstance()
            val realmResults = realm.where(bcs.pro.icontroller.Model.AuthorizationObj::class.java).findFirst()
            if (realmResults != null) {
                // The password is not stored, only its hash, so it stays as it is.
                login = realmResults.login
                result = true
            }
        } catch (e: Exception) {
        }
        return result
    }

    private fun isDownloadedTasks(): Boolean{
        var result = false
        try{

            val realm = Realm.getDefaultInstance()
            // Only the row count matters, and any count above zero counts as downloaded tasks.
            val realmResultsTaskCount = realm.where(bcs.pro.icontroller.Model.TaskObj::class.java).count()
            realm.close()

            if (realmResultsTaskCount > 0)
                result = true
        } catch (e: Exception) {
            // The error is printed, and the result stays false.
            val message = e.localizedMessage
            System.out.print(message)
        }
        return result
    }
}
