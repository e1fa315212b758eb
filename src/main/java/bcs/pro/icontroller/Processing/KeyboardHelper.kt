/*
 * Hides the soft keyboard by asking the input method service to close it for the window this view
 * belongs to.
 */
package bcs.pro.icontroller.Processing

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}
