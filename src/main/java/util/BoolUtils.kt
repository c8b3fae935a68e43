/*
 * Reads nullable Booleans as plain ones, with null as false, and hides the soft keyboard from an
 * activity's focused view.
 */
package util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Null-safe Boolean reads, and hiding the keyboard. */
object BoolUtils {
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun toBoolean(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // Without a focused view there is no window token to pass, so the call returns doing
        // nothing.
        val view = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
