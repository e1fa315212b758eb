/*
 * Stand-in for Fotoapparat's photo result (see io/fotoapparat/Fotoapparat.kt): the picture is
 * handed to whenAvailable on the main thread, or null when the camera could not take it.
 */
package io.fotoapparat.result

import android.graphics.Bitmap
import android.os.Handler

class BitmapPhoto(val bitmap: Bitmap)

class PhotoResult internal constructor(private val mainThread: Handler) {
    private var bitmap: Bitmap? = null

    internal fun deliver(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    fun toBitmap(): PendingResult<BitmapPhoto> = PendingResult(mainThread, bitmap?.let { BitmapPhoto(it) })
}

class PendingResult<T> internal constructor(private val mainThread: Handler, private val value: T?) {
    fun whenAvailable(callback: (T?) -> Unit) {
        mainThread.post { callback(value) }
    }
}
