/*
 * Camera error callback that discards every CameraException without any action.
 */
package bcs.pro.icontroller.View

import io.fotoapparat.exception.camera.CameraException

object IgnoreCameraErrorHandler:(CameraException)->Unit{

    override fun invoke(error: CameraException) {

    }
}
