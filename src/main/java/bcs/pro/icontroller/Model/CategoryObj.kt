/*
 * Plain, non-data holder of a category's display and count fields, where only isActivated can
 * change after construction.
 */
package bcs.pro.icontroller.Model

class CategoryObj(val categoryId: Int,
                  val sortOrder: Int,
                  val logo: String,
                  val darkLogo: String,
                  val name: String,
                  val offerCount: Int,
                  val color: String,
                  val point: String,
                  var isActivated: Boolean)
