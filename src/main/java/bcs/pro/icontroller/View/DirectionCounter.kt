/*
 * Three directions a counter can step: forward, backward, or neither.
 */
package bcs.pro.icontroller.View

enum class DirectionCounter {
    NEXT,
    BACK,
    NONE
}
