/*
 * Realm transaction that writes the new description onto the selected flat in flats and marks it
 * changed and not yet sent.
 */
package bcs.pro.icontroller.View

import bcs.pro.icontroller.Model.flats
import bcs.pro.icontroller.Model.selectedFlatIndex

import io.realm.Realm

class SetFlatDescriptionTransaction(val text:String):Realm.Transaction{

    override fun execute(realm: Realm) {
        flats[selectedFlatIndex]!!.description=text
        flats[selectedFlatIndex]!!.changed=true
        flats[selectedFlatIndex]!!.sentToServer=false
    }
}
