package bcs.pro.icontroller

import android.Manifest
import android.os.Looper

import backend.BackendServer

import bcs.pro.icontroller.Model.TaskInfoObj
import bcs.pro.icontroller.Model.TaskObj
import bcs.pro.icontroller.Model.TaskStatusesObj
import bcs.pro.icontroller.Model.login
import bcs.pro.icontroller.Model.password
import bcs.pro.icontroller.Model.selectedFlatIndex
import bcs.pro.icontroller.Model.selectedHouse
import bcs.pro.icontroller.Model.selectedSettlmentCodePos
import bcs.pro.icontroller.Model.selectedStreetCode
import bcs.pro.icontroller.Model.selectedStreetName
import bcs.pro.icontroller.Model.selectedTaskId
import bcs.pro.icontroller.Model.token
import bcs.pro.icontroller.Model.userId
import bcs.pro.icontroller.Processing.GetAllDataById
import bcs.pro.icontroller.Processing.GetTaskByUserId
import bcs.pro.icontroller.Processing.GetTaskStatuses
import bcs.pro.icontroller.Processing.GetToken
import bcs.pro.icontroller.View.FlatActivity

import io.realm.Realm

import java.io.File

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the stand-in backend on a free port and points the app's server setting at it. */
fun startBackend(): BackendServer {
    val backend = BackendServer(File("stubs/backend/sample-data.json"))
    backend.start()
    System.setProperty("icontroller.server", "http://127.0.0.1:${backend.port}")
    return backend
}

/**
 * Runs the main looper until the condition holds: the server's replies arrive on Fuel's threads,
 * which hand them to the main thread.
 */
fun awaitMain(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < deadline) { "timed out waiting on the main looper" }
        Thread.sleep(10)
    }
}

/** Logs in as the sample controller through the app's own calls and waits for the token. */
fun logInAsController() {
    token = ""
    login = "controller"
    password = "controller1"
    GetToken("controller", "controller1")
    awaitMain { token != "" }
}

/** Downloads the task list, the statuses and one task's data the way the app does. */
fun downloadTask(taskId: Int) {
    val realm = Realm.getDefaultInstance()
    GetTaskByUserId(userId)
    GetTaskStatuses()
    GetAllDataById(taskId)
    awaitMain {
        realm.where(TaskInfoObj::class.java).count() == 3L &&
            realm.where(TaskStatusesObj::class.java).count() == 2L &&
            realm.where(TaskObj::class.java).equalTo("TaskId", taskId).count() == 1L
    }
    selectedTaskId = taskId
}

/** The permissions a user grants the app, so that no screen starts a permission request. */
fun grantPermissions() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.ACCESS_FINE_LOCATION)

/** Selects house 1 of Хрещатик in the downloaded sample task and opens the flat screen on its first flat. */
fun openHouseOne(): ActivityController<FlatActivity> {
    grantPermissions()
    selectedSettlmentCodePos = 1
    selectedStreetCode = 10
    selectedStreetName = "Хрещатик"
    selectedHouse = "1"
    selectedFlatIndex = 0
    return Robolectric.buildActivity(FlatActivity::class.java).setup()
}
