/*
 * Zoomable container that shows a cut-out image over a background you can swap: either a photo
 * loaded with Coil and optionally blurred, or a solid color with adjustable opacity. The init
 * block inflates the layout and limits zoom to between 1x and 4x. setInitialImageBitmap then sizes
 * the background and transparent layers to the rectangle the image is drawn in, waiting for layout
 * if needed. Both background setters share helper, the pending Coil request, so each one cancels
 * any load that an earlier call started.
 */
package ixvelio.app.remove.screen.removebg.customview

import android.graphics.Color
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Build
import coil.load
import com.otaliastudios.zoom.ZoomLayout
import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.util.fromDisplayBounds
import app.viewbinding.EditBackgroundViewBinding
import com.removebg.app.R
import coil.request.Disposable

class EditBackgroundView(context: Context, attrs: AttributeSet?) : ZoomLayout(context, attrs, 0) {

    private val binding: EditBackgroundViewBinding

    /** The view's own views, for Java callers. */
    @JvmField
    val imageLayout: EditBackgroundViewBinding
    /**
     * Pending Coil load into imgBackground. It is disposed before every new background, so a
     * slower earlier load does not replace a newer choice.
     */
    var helper: Disposable? = null
    /**
     * Set only once. Later calls to setInitialImageBitmap return early, so the first bitmap alone
     * decides the background size.
     */
    private var initialBitmap: Bitmap? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.edit_background_view, this, false)
        addView(view)

        binding = EditBackgroundViewBinding.bind(view)
        imageLayout = binding

        setMinZoom(1f)
        setMaxZoom(4f)
        setOverScrollHorizontal(true)
        setOverScrollVertical(true)
        setOverPinchable(true)
        setAllowFlingInOverscroll(true)
    }

    fun setInitialImageBitmap(bitmap: Bitmap) {
        if (initialBitmap != null) return

        initialBitmap = bitmap
        binding.imgOriginal.setImageBitmap(bitmap)
        // Drawable bounds are only usable after layout. Otherwise a one-shot listener removes
        // itself and sizes the background after the next layout pass.
        if (binding.imgOriginal.isLaidOut && !binding.imgOriginal.isLayoutRequested) {
            updateBackgroundSize(this)
        } else {
            binding.imgOriginal.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, p1: Int, p2: Int, p3: Int, p4: Int,
                    p5: Int, p6: Int, p7: Int, p8: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    updateBackgroundSize(this@EditBackgroundView)
                }
            })
        }
    }

    /** Shows the photo at [url] behind the cut-out, blurred by [blur] (0-100). */
    fun loadImageBackground(url: String, blur: Float) {
        helper?.dispose()
        helper = binding.imgBackground.load(url)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Maps the 0-100 value to a blur radius of 0-25; for example, blur 40 gives 10. A zero
            // radius clears the effect. Below Android 12 no blur is applied.
            val radius = blur / 100f * 25f
            binding.imgBackground.setRenderEffect(
                if (radius > 0f) RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP) else null
            )
        }
    }

    /** Fills the background behind the cut-out with [color] at [opacity] percent. */
    fun setColorBackground(color: Int, opacity: Float) {
        helper?.dispose()
        helper = null
        // Scales the color's own alpha by the percentage and writes it into the top byte. For
        // example, an opaque color at opacity 50 gives 255 * 0.5 = 127.5, truncated to 127.
        val alpha = (opacity / 100f * Color.alpha(color)).toInt()
        // Clears any blur left from a photo background so it does not act on the color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) binding.imgBackground.setRenderEffect(null)
        binding.imgBackground.setImageDrawable(ColorDrawable((color and 0x00FFFFFF) or (alpha shl 24)))
    }

    companion object {
        // Sizes the transparent background to the area the image is displayed in
        private fun updateBackgroundSize(view: EditBackgroundView) {
            // The rectangle fromDisplayBounds gives for the drawable's bounds inside imgOriginal.
            // Both background layers take its size instead of the whole view's.
            val imageBounds = fromDisplayBounds(view.binding.imgOriginal, RectF(view.binding.imgOriginal.drawable.bounds))

            view.binding.imgBackground.layoutParams = (view.binding.imgBackground.layoutParams as FrameLayout.LayoutParams).apply {
                width = imageBounds.width().toInt()
                height = imageBounds.height().toInt()
            }
            view.binding.transparentBackground.let {
                val params = it.layoutParams as FrameLayout.LayoutParams
                params.width = imageBounds.width().toInt()
                params.height = imageBounds.height().toInt()
                it.layoutParams = params
                // The transparent layer is made visible only here, after it has been given the
                // image's size.
                it.isVisible = true
            }
        }
    }

    /**
     * Takes the full size the parent offers and measures children with that size as an upper
     * bound. An UNSPECIFIED mode on either axis throws, because the zoom area needs a fixed size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)

        if (widthSpecMode == MeasureSpec.UNSPECIFIED ||
            heightSpecMode == MeasureSpec.UNSPECIFIED
        ) {
            throw RuntimeException("RemoveBackgroundEditorView must be used with fixed dimensions (e.g. match_parent)")
        }

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        setMeasuredDimension(widthSize, heightSize)

        val childWidthMeasureSpec =
            MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST)
        val childHeightMeasureSpec =
            MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST)

        measureChildren(childWidthMeasureSpec, childHeightMeasureSpec)
    }
}
