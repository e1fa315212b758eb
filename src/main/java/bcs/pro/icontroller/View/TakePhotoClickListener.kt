/*
 * Click handler that takes a picture with the activity's camera, converts it to a bitmap, and once
 * it is ready saves it and then closes the camera.
 */
package bcs.pro.icontroller.View

import android.view.View

class TakePhotoClickListener(val activity: FlatActivity):View.OnClickListener{

    override fun onClick(v: View?) {

        activity.fotoapparat!!
                .takePicture()
                .toBitmap()
                .whenAvailable { bitmapPhoto ->

                    activity.savePhoto(bitmapPhoto!!.bitmap)
                    activity.exitFotoapparat()
                }
    }
}
