/*
 * Shows a tooltip popup in one of several styles above or below an anchor view, and tracks each
 * open popup in openWindows until it is dismissed. The layout is chosen by style, then measured
 * without constraints to learn its natural size. It is positioned from the anchor's location in
 * the window, and its arrow is shifted by a margin taken from the anchor's x. Tapping outside or
 * the layout's close button dismisses it, and the dismiss listener then drops it from the list.
 */
package app.click

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.removebg.app.R

object TooltipPopup {
    /**
     * Popups now showing. Each one is added after showAtLocation and removed by its own dismiss
     * listener.
     */
    @JvmField
    val openWindows = ArrayList<PopupWindow>()

    /** Callers pass the style's number: its position in ToolTipStyle, counted from 1. */
    @JvmStatic
    fun show(activity: Activity, anchorView: View, type: Int, gravity: Int) =
        show(activity, anchorView, ToolTipStyle.values()[type - 1], gravity)

    fun show(activity: Activity, anchorView: View, type: ToolTipStyle, gravity: Int) {
        val layoutResId = when(type) {
            ToolTipStyle.MAGIC_BRUSH -> R.layout.tool_tip_brush
            ToolTipStyle.OBJECT_DETECTED -> R.layout.tool_tip_object_detected
            ToolTipStyle.REMOVAL_RESULT -> R.layout.tool_tip_removal
            ToolTipStyle.ENHANCE_SLIDER -> R.layout.tooltip_enhance_slider
            ToolTipStyle.REFRESH_ANIME -> R.layout.tooltip_refresh_anime
            ToolTipStyle.ENHANCE_IMAGE -> R.layout.tooltip_enhance_image
            else -> R.layout.tool_tip_removal
        }

        val ui = PopupWindow(anchorView.context)
        // Not focusable, so the screen underneath keeps key input while the tooltip shows.
        ui.isFocusable = false
        val view = LayoutInflater.from(anchorView.context).inflate(layoutResId, null)
        // The UNSPECIFIED specs let the content report its natural size, which the placement below
        // uses.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        ui.contentView = view
        ui.width = WindowManager.LayoutParams.MATCH_PARENT
        ui.height = WindowManager.LayoutParams.WRAP_CONTENT
        val loc = IntArray(2)
        anchorView.getLocationInWindow(loc)
        val size = ui.contentView.run { Size(measuredWidth, measuredHeight) }
        ui.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Every style's layout needs imgArrow and btnClose, or findViewById returns null and the
        // calls on it fail.
        val ivArrow = ui.contentView.findViewById<ImageView>(R.id.imgArrow)
        val lp = ivArrow.layoutParams as ConstraintLayout.LayoutParams
        // The arrow is not laid out yet, so ivArrow.width is 0 here. Example: an anchor at x=300
        // with space_medium of 16px gives a margin of 284.
        lp.marginStart = (loc[0] - ivArrow.context.resources.getDimension(R.dimen.space_medium).toInt() - ivArrow.width).toInt()
        ivArrow.layoutParams = lp
        // Example: an anchor at x=300 and 100 wide, with content 400 wide, gives 300 - 150 = 150.
        val startX = loc[0] - (size.width - anchorView.width) / 2
        // Example: an anchor at y=500 and 80 tall, with content 200 tall, gives 500 - 200 - 40 =
        // 260 for TOP, and 580 for any other gravity.
        val startY = if (gravity == Gravity.TOP) {
            loc[1] - size.height - anchorView.height / 2
        } else {
            loc[1] + anchorView.height
        }

        ui.isOutsideTouchable = true
        ui.showAtLocation(
            anchorView,
            Gravity.TOP or Gravity.CENTER_HORIZONTAL,
            startX.toInt(), startY
        )
        ui.setOnDismissListener {
            openWindows.remove(ui)
        }

        openWindows += ui

        ui.contentView.findViewById<View>(R.id.btnClose)
            .setOnClickListener {
                ui.dismiss()
            }
    }
}
