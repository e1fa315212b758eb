/*
 * Stand-in for the Fotoapparat camera library (io.fotoapparat), which is not served, and for the
 * camera device behind it. The stand-in camera sits at the back, offers a few picture
 * resolutions and auto flash; a picture is a plain bitmap at the resolution that the
 * configuration's pictureResolution selector picks, delivered on the main thread.
 */
package io.fotoapparat

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.LensPosition
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.view.CameraView

class Fotoapparat(
    context: Context,
    view: CameraView,
    private val lensPosition: (Iterable<LensPosition>) -> LensPosition?,
    private val cameraConfiguration: CameraConfiguration,
    private val cameraErrorCallback: (CameraException) -> Unit
) {
    private val mainThread = Handler(Looper.getMainLooper())
    private var started = false

    fun start() {
        if (lensPosition(listOf(LensPosition.Back)) == null) {
            cameraErrorCallback(CameraException("No camera at the requested lens position"))
            return
        }
        started = true
    }

    fun stop() {
        started = false
    }

    fun takePicture(): PhotoResult {
        val result = PhotoResult(mainThread)
        if (!started) {
            cameraErrorCallback(CameraException("Camera is not started"))
            result.deliver(null)
            return result
        }
        val resolution = cameraConfiguration.pictureResolution(PICTURE_RESOLUTIONS)
        val flash = cameraConfiguration.flashMode(listOf(Flash.Off, Flash.Auto))
        val quality = cameraConfiguration.jpegQuality(0..100)
        if (resolution == null || flash == null || quality == null) {
            cameraErrorCallback(CameraException("The camera supports none of the configured values"))
            result.deliver(null)
        } else {
            result.deliver(Bitmap.createBitmap(resolution.width, resolution.height, Bitmap.Config.ARGB_8888))
        }
        return result
    }

    private companion object {
        val PICTURE_RESOLUTIONS = listOf(Resolution(640, 480), Resolution(1280, 720), Resolution(1920, 1080))
    }
}
