/*
 * Three visibility states, NONE being a third beside visible and invisible.
 */
package bcs.pro.icontroller.View

enum class VisibleStatus {
    VISIBLE, INVISIBLE, NONE
}
