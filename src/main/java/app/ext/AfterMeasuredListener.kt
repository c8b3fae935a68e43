package app.ext

import android.view.View
import android.view.ViewTreeObserver

/** Runs [block] once, on the first layout pass that gives [view] a measured size. */
class AfterMeasuredListener(
    private val view: View,
    private val block: (View) -> Unit,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            block(view)
        }
    }
}
