package bcs.pro.icontroller

import android.os.Looper

import backend.BackendServer

import java.io.File

import org.robolectric.Shadows.shadowOf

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
