/*
 * Realm transaction that stores photo bytes on the flat at selectedFlatIndex in flats, stamps the
 * current local time to the second, and marks the photo as changed.
 */
package bcs.pro.icontroller.View

import bcs.pro.icontroller.Model.flats
import bcs.pro.icontroller.Model.selectedFlatIndex
import bcs.pro.icontroller.Processing.getStringFromDateWithFormat

import io.realm.Realm

import java.util.Date

class SavePhotoTransaction(val byteArray:ByteArray):Realm.Transaction{

    override fun execute(realm: Realm) {

        flats[selectedFlatIndex]!!.photo=byteArray
        val date=Date()
        flats[selectedFlatIndex]!!.fileDateTaken=getStringFromDateWithFormat(date,"yyyy-MM-dd'T'HH:mm:ss")
        flats[selectedFlatIndex]!!.photoChanged=true
    }
}
