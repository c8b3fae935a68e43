package app.click

import android.view.View
import android.view.WindowInsets
import android.widget.LinearLayout

/**
 * Sizes the status bar spacer to the top inset (when non-zero) and sets the content's
 * bottom margin to the bottom inset.
 */
class StatusBarInsetsListener(private val fragment: DownloadRemoveBgImageFragment) :

    View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsets
    ): WindowInsets {
        fragment.binding.statusBar.apply {
            val params = layoutParams as LinearLayout.LayoutParams
            // A zero top inset keeps the spacer's current height instead of collapsing it.
            if (insets.systemWindowInsetTop != 0) {
                params.height = insets.systemWindowInsetTop
            }
            // Reassigning layoutParams requests a new layout so the change applies.
            layoutParams = params
        }

        fragment.binding.contentLayout.apply {
            val params = layoutParams as LinearLayout.LayoutParams
            params.bottomMargin = insets.systemWindowInsetBottom
            layoutParams = params
        }

        // Insets are returned unchanged.
        return insets
    }
}
