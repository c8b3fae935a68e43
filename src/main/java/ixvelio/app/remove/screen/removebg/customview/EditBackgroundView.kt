package ixvelio.app.remove.screen.removebg.customview

import ah.i
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.util.fromDisplayBounds
import app.viewbinding.EditBackgroundViewBinding
import com.removebg.app.R
import y4.c_2

class EditBackgroundView(context: Context, attrs: AttributeSet?) : i(context, attrs, 0) {

    private val binding: EditBackgroundViewBinding
    var helper: c_2? = null
    private var initialBitmap: Bitmap? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.edit_background_view, this, false)
        addView(view)

        binding = EditBackgroundViewBinding.bind(view)

        // Zoom is limited to 1x through 4x.
        setMinZoom(1f)
        setMaxZoom(4f)
        setOverScrollHorizontal(true)
        setOverScrollVertical(true)
        setOverPinchable(true)
        setAllowFlingInOverscroll(true)
    }

    fun setInitialImageBitmap(bitmap: Bitmap) {
        // Only the first bitmap is kept; later calls return early, so the background is sized
        // once.
        if (initialBitmap != null) return

        initialBitmap = bitmap
        binding.imgOriginal.setImageBitmap(bitmap)
        // Display bounds are valid only after layout, so a pending layout is awaited first.
        if (binding.imgOriginal.isLaidOut && !binding.imgOriginal.isLayoutRequested) {
            updateBackgroundSize(this)
        } else {
            binding.imgOriginal.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, p1: Int, p2: Int, p3: Int, p4: Int,
                    p5: Int, p6: Int, p7: Int, p8: Int
                ) {
                    // Removed before sizing so this runs on a single layout pass, not on every
                    // later one.
                    v.removeOnLayoutChangeListener(this)
                    updateBackgroundSize(this@EditBackgroundView)
                }
            })
        }
    }

    companion object {
        // Sizes the transparent background to the area the image is displayed in
        private fun updateBackgroundSize(view: EditBackgroundView) {
            val imageBounds = fromDisplayBounds(view.binding.imgOriginal, view.engine.f())

            view.binding.transparentBackground.let {
                val params = it.layoutParams as FrameLayout.LayoutParams
                params.width = imageBounds.width().toInt()
                params.height = imageBounds.height().toInt()
                it.layoutParams = params
                it.isVisible = true
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)

        // Filling the parent needs a bounded size; UNSPECIFIED gives none, so measuring fails
        // immediately.
        if (widthSpecMode == MeasureSpec.UNSPECIFIED ||
            heightSpecMode == MeasureSpec.UNSPECIFIED
        ) {
            throw RuntimeException("RemoveBackgroundEditorView must be used with fixed dimensions (e.g. match_parent)")
        }

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        setMeasuredDimension(widthSize, heightSize)

        // Children may be at most this view's size, e.g. a 1080x1920 view lets each child measure
        // up to 1080x1920.
        val childWidthMeasureSpec =
            MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST)
        val childHeightMeasureSpec =
            MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST)

        measureChildren(childWidthMeasureSpec, childHeightMeasureSpec)
    }
}
