/*
 * Plain immutable holder of two Int codes and the inspektor string; unlike the other models, it is
 * not stored in Realm.
 */
package bcs.pro.icontroller.Model

class InspektorObj(
        val codeInsp: Int,
        val codeRes: Int,
        val inspektor: String
) {
}
