package bcs.pro.icontroller.Processing

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

fun base64ToImage(string: String): Bitmap? {
    // The same flag bitmapToString encodes with. Bytes that are no image, an empty string's among
    // them, give null.
    val imageBytes = Base64.decode(string, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
}
