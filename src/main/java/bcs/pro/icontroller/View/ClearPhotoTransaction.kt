/*
 * Realm transaction that removes the selected flat's photo, blanks its capture time and clears
 * photoChanged, undoing SavePhotoTransaction.
 */
package bcs.pro.icontroller.View

import bcs.pro.icontroller.Model.flats
import bcs.pro.icontroller.Model.selectedFlatIndex

import io.realm.Realm

object ClearPhotoTransaction:Realm.Transaction{

    override fun execute(realm: Realm) {
        flats[selectedFlatIndex]!!.photo=null
        flats[selectedFlatIndex]!!.fileDateTaken=""
        flats[selectedFlatIndex]!!.photoChanged=false
    }
}
