/*
 * Builds device descriptions from Build. getDeviceUUID returns a new random UUID on every call,
 * not a fixed device id.
 */
package bcs.pro.icontroller.Processing

import android.os.Build

import java.util.UUID

fun getDeviceUUID(): String = UUID.randomUUID().toString()
fun getAndroidVersion(): String = "Android SDK ${Build.VERSION.SDK_INT}"
fun getDeviceModel(): String = Build.MODEL
fun getDeviceUserName(): String = "Device Name ${Build.USER}"
