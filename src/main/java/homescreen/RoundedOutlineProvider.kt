package homescreen

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips a view (Home's Lottie banners) to a rectangle with rounded corners. */
class RoundedOutlineProvider(context: Context) : ViewOutlineProvider() {
    private val radius = 16 * context.resources.displayMetrics.density

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
