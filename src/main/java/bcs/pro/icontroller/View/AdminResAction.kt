/*
 * Records which menu card opened the inspector list.
 */
package bcs.pro.icontroller.View

enum class AdminResAction {
    NOTHING,
    OPEN,
    CREATE
}
