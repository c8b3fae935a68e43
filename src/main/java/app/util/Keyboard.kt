@file:JvmName("KeyboardUtils")

package app.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard from the activity's focused view, if any. */
fun hideKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: return
    val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}
