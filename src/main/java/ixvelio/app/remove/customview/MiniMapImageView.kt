/*
 * Shows a magnifier card over a host view. showMagnifier makes this view visible and moves the
 * card to the start or end edge depending on where the focus point lies. It then passes the target
 * view, focus point and radius to the inner MagnifierView and asks it to redraw. The child views
 * are inflated and bound once in init, and the position test reads the card's current size on
 * every call.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBindings
import app.binding.MinimapViewBinding
import com.removebg.app.R

class MiniMapImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    val binding: MinimapViewBinding
    /**
     * Recomputed on each read from the card's current size plus the offset. For example, a 200x150
     * px card with a 16 px offset gives (0,0)-(216,166). Before layout the card size is 0, so only
     * the offset remains.
     */
    private val leftPositionRect: RectF
        get() {
            val offset = resources.getDimensionPixelOffset(R.dimen.minimap_offset)
            val leftRect = RectF().apply {
                left = 0f
                top = 0f
                right = (binding.magnifierCardView as CardView).width + offset.toFloat()
                bottom = (binding.magnifierCardView as CardView).height + offset.toFloat()
            }
            return leftRect
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.minimap_view, this)
        // Fails with the resource name of the first child view that is missing
        fun missingView(id: Int): Nothing {
            val resourceName = resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val magnifierCardView = ViewBindings.findChildViewById<View>(this, R.id.magnifierCardView) as CardView?
            ?: missingView(R.id.magnifierCardView)
        val magnifierView = ViewBindings.findChildViewById<View>(this, R.id.magnifierView) as MagnifierView?
            ?: missingView(R.id.magnifierView)
        binding = MinimapViewBinding(this, magnifierCardView, magnifierView)
    }

    fun showMagnifier(
        view: View,
        focusX: Float,
        focusY: Float,
        radius: Float,
        checkAlternateVisible: Boolean
    ) {
        visibility = VISIBLE
        // A focus point inside that top-start area puts the card at END, and any other point puts
        // it at START; for example, (100,50) in the rectangle above selects END.
        if (leftPositionRect.contains(focusX, focusY)) {
            (binding.magnifierCardView as CardView).updateLayoutParams<LayoutParams> {
                gravity = Gravity.END
            }
        } else {
            (binding.magnifierCardView as CardView).updateLayoutParams<LayoutParams> {
                gravity = Gravity.START
            }
        }
        (binding.magnifierView as MagnifierView).apply {
            magnifiedView = view
            this.focusX = focusX
            this.focusY = focusY
            this.circleRadius = radius
            magnifierActive = checkAlternateVisible
            invalidate()
        }
    }
}
