/*
 * Image utilities for Android bitmaps: scaling, centered cropping to a square or to a target
 * aspect ratio, rounded corners, grayscale copies, EXIF rotation lookup, JPEG-to-Base64 encoding
 * and icon tinting. The crop functions first cut a centered region and then call resizeImage to
 * reach the exact target size. getBitmapFromURL loads asynchronously with Picasso and writes the
 * result into the shared avatar, so callers must read avatar after the load ends, not when the
 * call returns.
 */
package bcs.pro.icontroller.Processing

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.util.Base64
import android.widget.ImageView

import androidx.core.content.ContextCompat

import bcs.pro.icontroller.Model.avatar

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Takes height before width, the reverse of createScaledBitmap's order, and swaps them when
 * calling it.
 */
fun resizeImage(bitmap: Bitmap, height: Int, width: Int): Bitmap {
    val resizedBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
    return resizedBitmap
}
fun cropToSquare(bitmap: Bitmap): Bitmap {
    val width: Int = bitmap.width
    val height: Int = bitmap.height
    // The side is the shorter edge and the offset centers it, e.g. 400x300 gives a 300x300 region
    // starting at x 50, y 0.
    val newWidth = if (height > width) width else height
    val newHeight = if (height > width) height - (height - width) else height
    var cropW = (width - height) / 2
    cropW = if (cropW < 0) 0 else cropW
    var cropH = (height - width) / 2
    cropH = if (cropH < 0) 0 else cropH
    return Bitmap.createBitmap(bitmap, cropW, cropH, newWidth, newHeight)
}
fun cropToSize(bitmap: Bitmap, widthX: Int, heightY: Int): Bitmap {
    val width: Int
    val height: Int
    val cropW: Int
    val cropH: Int
    // kResize is the target aspect ratio in percent, truncated. The branch keeps the bitmap's full
    // width or full height, whichever fits that ratio. E.g. 400x300 to 200x100: kResize is 50,
    // which is below 75, so a 400x200 region is cut from y 50 and then scaled to 200x100.
    if (widthX >= heightY) {
        val kResize = heightY * 100 / widthX
        if (kResize < bitmap.height * 100 / bitmap.width) {
            width = bitmap.width
            height = bitmap.width * kResize / 100
            cropW = 0
            cropH = (bitmap.height - height) / 2
        } else {
            width = bitmap.height * 100 / kResize
            height = bitmap.height
            cropW = (bitmap.width - width) / 2
            cropH = 0
        }
    } else {
        val kResize = widthX * 100 / heightY
        // Here kResize is width over height; a bitmap narrower than the target keeps its full
        // width and loses height.
        if (kResize >= bitmap.width * 100 / bitmap.height) {
            width = bitmap.width
            height = bitmap.width * 100 / kResize
            cropW = 0
            cropH = (bitmap.height - height) / 2
        } else {
            width = bitmap.height * kResize / 100
            height = bitmap.height
            cropW = (bitmap.width - width) / 2
            cropH = 0
        }
    }
    val bitmapNResize = Bitmap.createBitmap(bitmap, cropW, cropH, width, height)
    return resizeImage(bitmapNResize, heightY, widthX)
}
fun cropToSizeSquare(bitmap: Bitmap, widthX: Int, heightY: Int): Bitmap {
    var bitmap1 = bitmap
    val height: Int
    val width: Int
    var cropW: Int
    var cropH: Int
    // Squares the bitmap first, then trims the shorter target side from the center, e.g. 300x300
    // to 200x100 keeps 300x150 from y 75.
    bitmap1 = cropToSquare(bitmap1)
    if (widthX >= heightY) {
        val kResize = heightY * 100 / widthX
        width = bitmap1.width
        height = bitmap1.height * kResize / 100
        cropW = 0
        cropH = (bitmap1.height - height) / 2
    } else {
        val kResize = widthX * 100 / heightY
        width = bitmap1.width * kResize / 100
        height = bitmap1.height
        cropW = (bitmap1.width - width) / 2
        cropH = 0
    }
    val bitmapN = Bitmap.createBitmap(bitmap1, cropW, cropH, width, height)
    return resizeImage(bitmapN, heightY, widthX)
}
fun getRoundCornerBitmap(bitmap: Bitmap, pixels: Int): Bitmap {
    val output = Bitmap.createBitmap(
        bitmap.width, bitmap
            .height, Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(output)
    val color = -0xbdbdbe
    val paint = Paint()
    val rect = Rect(0, 0, bitmap.width, bitmap.height)
    val rectF = RectF(rect)
    val roundPx = pixels.toFloat()
    paint.isAntiAlias = true
    // Clearing to transparent keeps the corners outside the rounded mask empty.
    canvas.drawARGB(0, 0, 0, 0)
    paint.color = color
    canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
    // SRC_IN keeps bitmap pixels only where the mask was drawn, so the mask color matters only
    // through its alpha.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(bitmap, rect, rect, paint)
    return output
}
// Picasso holds its Target only weakly, so the avatar's is kept here until its load ends.
private var avatarTarget: Target? = null
/**
 * Runs asynchronously. A successful load replaces avatar, while a failure or a null bitmap leaves
 * it unchanged. Each call replaces avatarTarget, so only the latest target is held here.
 */
fun getBitmapFromURL(photoURL: String) {
    val url =  server+photoURL
    Picasso.get()
        .load(url)
        .into(object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                if(bitmap!=null)
                avatar = bitmap
            }
            override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {}
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
        }.also { avatarTarget = it })
}
fun grayscale(image: Bitmap): Bitmap {
    val w: Int = image.getWidth()
    val h: Int = image.getHeight()
    val src = Rect(0, 0, w, h)
    // RGB_565 has no alpha, so transparent source areas come out as the blank bitmap's black;
    // grayscaleWithAlpha keeps transparency.
    val bm = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
    val canvas = Canvas(bm)
    val paint = Paint()
    val cm = ColorMatrix()
    // Zero saturation maps each pixel to a weighted luminance gray.
    cm.setSaturation(0.0f);
    paint.colorFilter = ColorMatrixColorFilter(cm);
    canvas.drawBitmap(image, src, src, paint);
    return bm
}
fun grayscaleWithAlpha(image: Bitmap): Bitmap{
    val w: Int = image.getWidth()
    val h: Int = image.getHeight()
    val src = Rect(0, 0, w, h)
    val bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bm)
    val paint = Paint()
    val cm = ColorMatrix()
    cm.setSaturation(0.0f);
    paint.setColorFilter(ColorMatrixColorFilter(cm));
    canvas.drawBitmap(image, src, src, paint);
    return bm
}
/**
 * Returns 0 for normal, flipped or transposed orientations and whenever reading the EXIF data
 * throws; imageUri is used only to notify observers.
 */
fun getCameraPhotoOrientation(context: Context, imageUri: Uri, imagePath: String): Int {
    var rotate = 0
    try {
        context.contentResolver.notifyChange(imageUri, null)
        val imageFile = File(imagePath)
        val exif = ExifInterface(imageFile.absolutePath)
        val orientation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_270 -> rotate = 270
            ExifInterface.ORIENTATION_ROTATE_180 -> rotate = 180
            ExifInterface.ORIENTATION_ROTATE_90 -> rotate = 90
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return rotate
}
fun hexToRGB(colorStr: String): Int {
    // Accepts #RRGGBB, #AARRGGBB or a known color name, and throws IllegalArgumentException
    // otherwise.
    return Color.parseColor(colorStr)
}
fun getHeigthFromDisplay(): Int {
    return Resources.getSystem().displayMetrics.heightPixels
}
fun getWidthFromDisplay(): Int {
    return Resources.getSystem().displayMetrics.widthPixels
}
fun bitmapToString(bitmap: Bitmap):String{
    val bos = ByteArrayOutputStream()
    // JPEG drops alpha; base64ToImage decodes the result with the same Base64 flag.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
    val b = bos.toByteArray()
    val encodedImage = Base64.encodeToString(b, Base64.DEFAULT)
    return encodedImage
}
fun ImageView.setSvgColor(color: Int) {
    // color is a color resource id resolved through the view's context, not a color int.
    this.setColorFilter(ContextCompat.getColor(this.context, color), PorterDuff.Mode.SRC_IN)
}
/**
 * Gets its own JVM name because the extension above compiles to the same signature.
 */
@JvmName("setSvgColorOf")
fun setSvgColor(imageView: ImageView, color: Int) = imageView.setSvgColor(color)
