/*
 * Deletes files and writes bitmaps as quality-100 JPEGs. getFileFromBitmap writes into the
 * directory that FileCache picks. saveImage writes into an iController folder under the app's
 * external files, passes the file to the media scanner and reports it by path.
 */
package bcs.pro.icontroller.Processing

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log

import bcs.pro.icontroller.Model.TAG

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Date

private val IMAGE_DIRECTORY = "/" + "iController";
fun deleteFile(fileName:String):Boolean{
    val file = File(fileName)
    if (file.exists()) {
        file.delete()
    }
    // Returns true even when the file never existed, and false only if it still exists after
    // delete.
    return !file.exists()
}
fun getFileFromBitmap(bitmap: Bitmap, index:Int, context: Context): File {
    val directory = FileCache(context)
    val time = Date().time
    // The index and the current milliseconds keep names apart, e.g. photo_2 followed by the
    // milliseconds; no extension is added.
    val fileName = "photo_${index}_${time}"
    val file = File(directory, fileName)
    val fos = FileOutputStream(file)
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
    fos.close()
    return file
}
@Suppress("INACCESSIBLE_TYPE")
fun FileCache(context: Context): File {
    // Uses an iController folder in the app's external storage while it is mounted, or the
    // internal cache otherwise, and creates the folder if it is missing.
    val cacheDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
        File(context.getExternalFilesDir(null), "iController")
    else
        context.cacheDir
    if (!cacheDir.exists())
        cacheDir.mkdirs()
    return cacheDir
}
fun saveImage(myBitmap: Bitmap, context: Context): String {
    val bytes = ByteArrayOutputStream()
    myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
    val photoDirectory = File(
        ("${context.getExternalFilesDir(null)}$IMAGE_DIRECTORY"));
    Log.d(TAG, photoDirectory.toString());
    if (!photoDirectory.exists()) {
        photoDirectory.mkdirs();
    }
    try {
        Log.d(TAG, photoDirectory.toString());
        val f = File(
            photoDirectory, ((Calendar.getInstance()

                .timeInMillis).toString() + ".jpg"))
        f.createNewFile();
        val fo = FileOutputStream(f)
        // use closes the stream even when the write fails.
        fo.use { it.write(bytes.toByteArray()) }
        MediaScannerConnection.scanFile(context,
            arrayOf(f.path),
            arrayOf("image/jpeg"), null);
        Log.d(TAG, "File Saved::--->" + f.absolutePath)
        return f.absolutePath
    } catch (e1: IOException) {
        e1.printStackTrace()
    }
    // An empty string means the write failed with an IOException.
    return ""
}
