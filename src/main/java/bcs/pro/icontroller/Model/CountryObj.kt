/*
 * Immutable country record with two- and three-letter codes, dialing code, flag, locale id, name
 * and id.
 */
package bcs.pro.icontroller.Model

class CountryObj(val alphaTwo: String,
                  val alphaThree: String,
                  val dialingCode: String,
                  val flag: String,
                  val localeId: Int,
                  val name: String,
                  val id: Int)
