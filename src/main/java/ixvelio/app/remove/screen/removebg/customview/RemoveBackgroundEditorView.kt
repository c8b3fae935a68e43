/*
 * Zoomable editor where one finger paints erase or restore strokes onto a brush view over the
 * image, and two fingers are left to ZoomLayout. Touches go through handleTouch, which maps view
 * points into unzoomed image coordinates, feeds them to brushImageView and shows a magnifier on
 * the mini map. updateBrushLayout ties the brush view's bitmaps and the transparent background to
 * the rectangle the image is drawn in. It runs after the image is set, after layout, after size
 * changes and 300 ms after each stroke. Background visibility depends on the brush mode, on
 * whether a mask was set and on whether that sizing has run.
 */
package ixvelio.app.remove.screen.removebg.customview

import com.otaliastudios.zoom.ZoomLayout
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.RemoveBackgroundEditorViewBinding
import app.coroutines.scope
import app.logging.LogException
import app.removebg.editor.BrushMode
import app.removebg.editor.BrushStroke
import app.util.fromDisplayBounds
import com.removebg.app.R
import kotlinx.coroutines.launch
import ixvelio.app.remove.customview.MiniMapImageView
import timber.log.Timber
import java.util.Stack
import kotlin.math.abs

class RemoveBackgroundEditorView(context: Context, attrs: AttributeSet?) : ZoomLayout(context, attrs, 0) {

    @JvmField
    val binding: RemoveBackgroundEditorViewBinding
    @JvmField
    val brushContainer: RemoveBackgroundEditorViewBinding
    /**
     * Only TOUCH lets moves paint. DRAG and NONE ignore them.
     */
    private var mode = EditMode.NONE
    /**
     * Where the current one-finger touch went down, in view pixels. Moves measure their 20 px
     * threshold against it.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Half of this is passed as the magnifier radius; for example, the default 70 gives 35.
     */
    var brushSize = 70f
    /**
     * Set when a second finger lifts, so the last finger's ACTION_UP adds no brush point. Cleared
     * on every ACTION_UP.
     */
    private var skipTouchUp = false
    /**
     * Kept here only for the visibility rule. The brush view is handed the same bitmap through
     * setMaskBitmap.
     */
    private var maskBitmap: Bitmap? = null
    /**
     * Stays false until updateBrushLayout has sized the bitmaps and the transparent background at
     * least once.
     */
    private var maskReady = false
    private var miniMapView: MiniMapImageView? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.remove_background_editor_view, this, false)
        addView(view)

        binding = RemoveBackgroundEditorViewBinding.bind(view)
        brushContainer = binding

        setMinZoom(1f)
        setMaxZoom(4f)
        setOverScrollHorizontal(true)
        setOverScrollVertical(true)
        setOverPinchable(true)
        setAllowFlingInOverscroll(true)
        // With fling and one-finger scrolling off, a single finger paints instead of panning the
        // zoom area.
        setFlingEnabled(false)
        setOneFingerScrollEnabled(false)

        // A first sizing attempt. It returns early while the brush view has no drawable yet.
        postDelayed({ updateBrushLayout(this) }, 300)
        // Returning false lets ZoomLayout still handle the event, so pinch zoom works while
        // handleTouch tracks painting.
        setOnTouchListener { _, event ->
            handleTouch(this, event)
            false
        }
    }

    /**
     * Clearing the down point means a TOUCH must record a new one before moves are measured
     * against it.
     */
    private fun setMode(mode: EditMode) {
        this.mode = mode
        touchDownX = 0f
        touchDownY = 0f
    }

    /**
     * Calls back with null at once when there are no strokes and no mask. Otherwise it builds the
     * mask in a coroutine on the brush view's scope, so the callback may run after this method
     * returns.
     */
    fun exportMaskBitmap(callback: (Bitmap?) -> Unit) {
        binding.brushImageView.let {
            if (it.strokes.isEmpty() && it.maskBitmap == null) {
                callback(null)
                return
            }

            it.scope().launch {
                callback(it.buildMaskBitmap())
            }
        }
    }

    /** The edited mask at the image's size, handed to [callback] (null when there is none). */
    fun requestBitmap(callback: (Bitmap?) -> Unit) = exportMaskBitmap(callback)

    /** The same as [requestBitmap]; the download sheet's free choice saves through it. */
    fun doWithBitmap(callback: (Bitmap?) -> Unit) = exportMaskBitmap(callback)

    /** Hands the edited mask to [listener] once it is built. */
    fun setListener(listener: (Bitmap?) -> Unit) = exportMaskBitmap(listener)

    /**
     * Stores the mask for the visibility rule and refreshes visibility. It then hands the bitmap
     * to the brush view, either now if it is laid out or after its next layout via a one-shot
     * listener.
     */
    fun setMaskBitmap(bitmap: Bitmap) {
        this.maskBitmap = bitmap
        updateBackgroundVisibility(binding.brushImageView.brushMode == BrushMode.RESTORE)
        if (binding.brushImageView.isLaidOut && !binding.brushImageView.isLayoutRequested) {
            binding.brushImageView.setMaskBitmap(bitmap)
        } else {
            binding.brushImageView.addOnLayoutChangeListener(object :
                OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    p1: Int,
                    p2: Int,
                    p3: Int,
                    p4: Int,
                    p5: Int,
                    p6: Int,
                    p7: Int,
                    p8: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    binding.brushImageView.setMaskBitmap(bitmap)
                }
            })
        }
    }

    /**
     * Keeps the mini map for the magnifier and hides it, either at once if it is laid out or after
     * its next layout.
     */
    fun setMiniMapView(miniMapImageView: MiniMapImageView) {
        this.miniMapView = miniMapImageView
        if (miniMapImageView.isLaidOut && !miniMapImageView.isLayoutRequested) {
            miniMapImageView.isVisible = false
        } else {
            miniMapImageView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, p1: Int, p2: Int, p3: Int, p4: Int,
                    p5: Int, p6: Int, p7: Int, p8: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    miniMapImageView.isVisible = false
                }
            })
        }
    }

    fun setOnBrushChangeListener(onBrushChange: (Stack<BrushStroke>, Stack<BrushStroke>) -> Unit) {
        binding.brushImageView.onBrushChange = onBrushChange
    }

    /**
     * Replaces the brush view's undo and redo stacks, then fires onBrushChange so listeners see
     * the new stacks at once.
     */
    fun setUndoRedoStacks(undoStack: Stack<BrushStroke>, redoStack: Stack<BrushStroke>) {
        binding.brushImageView.let {
            it.strokes = undoStack
            it.undoneStrokes = redoStack
            it.onBrushChange?.invoke(undoStack, redoStack)
        }
    }

    fun setBrushMode(brushMode: BrushMode) {
        binding.brushImageView.brushMode = brushMode
        updateBackgroundVisibility(brushMode == BrushMode.RESTORE)
    }

    /**
     * The blurred copy shows only in restore mode. The transparent layer shows only outside
     * restore mode, and only once a mask is set and updateBrushLayout has run.
     */
    fun updateBackgroundVisibility(isRestoreMode: Boolean) {
        binding.blurBackground.isVisible = isRestoreMode
        binding.transparentBackground.isVisible = !isRestoreMode && maskBitmap != null && maskReady
    }

    /**
     * imgOriginal keeps the bitmap but stays hidden. The same bitmap feeds the blurred background
     * and the brush view, whose bounds are refreshed now or after its next layout.
     */
    fun setInitialImageBitmap(bitmap: Bitmap) {
        binding.imgOriginal.let { image ->
            image.setImageBitmap(bitmap)
            image.isVisible = false
        }
        binding.blurBackground.setImageBitmap(bitmap)
        binding.brushImageView.let { brush ->
            brush.setImageBitmap(bitmap)
            if (brush.isLaidOut && !brush.isLayoutRequested) {
                updateBrushLayout(this)
            } else {
                brush.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, p1: Int, p2: Int, p3: Int, p4: Int,
                        p5: Int, p6: Int, p7: Int, p8: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        updateBrushLayout(this@RemoveBackgroundEditorView)
                    }
                })
            }
        }
    }

    companion object {
        private fun handleTouch(
            view: RemoveBackgroundEditorView,
            event: MotionEvent,
        ) {
            // ACTION_MASK strips the pointer index, so second-finger events match
            // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
            when (event.action.and(MotionEvent.ACTION_MASK)) {
                MotionEvent.ACTION_DOWN -> {
                    view.setMode(mode = EditMode.TOUCH)
                    view.touchDownX = event.x
                    view.touchDownY = event.y
                }

                MotionEvent.ACTION_POINTER_DOWN -> {
                    // A second finger switches to DRAG, so later moves stop painting and the
                    // gesture is left to zooming.
                    view.setMode(mode = EditMode.DRAG)
                }

                MotionEvent.ACTION_MOVE -> {
                    if (view.mode == EditMode.TOUCH) {
                        val dx = abs(x = event.x - view.touchDownX)
                        val dy = abs(x = event.y - view.touchDownY)
                        // Painting starts only once the finger has moved more than 20 px on either
                        // axis from the down point. The down point is not updated, so every move
                        // after that paints.
                        if (dx > 20 || dy > 20) {
                            // Screen coordinates mapped into the unzoomed image space
                            view.binding.brushImageView.addBrushPoint(
                                (event.x - view.panX * view.realZoom) / view.realZoom,
                                (event.y - view.panY * view.realZoom) / view.realZoom
                            )
                            view.miniMapView?.showMagnifier(
                                view = view,
                                focusX = event.x,
                                focusY = event.y,
                                radius = view.brushSize / 2,
                                checkAlternateVisible = false,
                            )
                        }
                    }
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    view.setMode(mode = EditMode.NONE)
                    // Lifting one of two fingers ends the gesture, and the flag keeps the
                    // remaining finger's ACTION_UP from painting a dot.
                    view.skipTouchUp = true
                }

                MotionEvent.ACTION_UP -> {
                    if (!view.skipTouchUp) {
                        // Uses the same mapping as ACTION_MOVE, which equals x / zoom - panX. At
                        // zoom 2 with panX -50, a touch at x 300 gives (300 + 100) / 2 = 200.
                        view.binding.brushImageView.addBrushPoint(
                            (event.x - view.panX * view.realZoom) / view.realZoom,
                            (event.y - view.panY * view.realZoom) / view.realZoom
                        )
                    }
                    view.binding.brushImageView.let { brush ->
                        brush.currentStroke = null
                        brush.lastTouch.set(0f, 0f)
                    }
                    view.skipTouchUp = false
                    view.miniMapView?.isVisible = false
                    // Refreshes bounds 300 ms after each stroke. The bitmaps are rebuilt only if
                    // the bounds changed.
                    view.postDelayed({ updateBrushLayout(view) }, 300)
                }
            }
        }

        fun updateBrushLayout(view: RemoveBackgroundEditorView) {
            // Without a drawable there are no bounds to measure, so nothing is sized until an
            // image is set.
            if (view.binding.brushImageView.drawable == null) return
            val drawBounds = RectF().apply { set(view.binding.brushImageView.drawable.bounds) }
            val imageBounds = fromDisplayBounds(
                imageView = view.binding.brushImageView,
                srcRect = RectF(view.binding.brushImageView.drawable.bounds)
            )
            // RectF compares by value, so identical bounds leave the existing result bitmap and
            // canvas in place.
            val boundsChanged = view.binding.brushImageView.imageBounds == null
                    || view.binding.brushImageView.imageBounds != imageBounds

            view.binding.brushImageView.apply {
                this.drawBounds = drawBounds
                this.imageBounds = imageBounds

                if (boundsChanged) {
                    // Before layout the bounds can have zero size, and Bitmap.createBitmap rejects
                    // a zero width or height. In that case the error is logged and no bitmap is
                    // made.
                    if (imageBounds.width().toInt() == 0 ||
                        imageBounds.height().toInt() == 0
                    ) {
                        Timber.tag("LogService").e(LogException(), "Image hasn't been laid out yet")
                    } else {
                        // The bitmap matches the displayed image in pixels; for example, an image
                        // shown at 800 x 600 gets an 800 x 600 ARGB_8888 bitmap. It also gets a
                        // fresh canvas, and maskBounds covers it from the origin.
                        resultBitmap = Bitmap.createBitmap(
                            imageBounds.width().toInt(),
                            imageBounds.height().toInt(),
                            Bitmap.Config.ARGB_8888
                        )
                        resultBitmap?.let { eraseCanvas = Canvas(it) }
                        maskBounds.set(0f, 0f, imageBounds.width(), imageBounds.height())
                    }
                }
                invalidate()
            }

            // The transparent layer always takes the displayed size, even when the bitmaps were
            // not rebuilt.
            view.binding.transparentBackground.let {
                val params = it.layoutParams as FrameLayout.LayoutParams
                params.width = imageBounds.width().toInt()
                params.height = imageBounds.height().toInt()
                it.layoutParams = params
            }
            // Records that sizing has run, which lets updateBackgroundVisibility show the
            // transparent layer.
            view.maskReady = true
            view.updateBackgroundVisibility(
                isRestoreMode = view.binding.brushImageView.brushMode == BrushMode.RESTORE
            )
        }

        const val INITIAL_STATE = 0
    }

    enum class EditMode {
        NONE,
        TOUCH,
        DRAG
    }

    /**
     * Fills the size the parent gives and passes it to children as an upper bound. An UNSPECIFIED
     * mode throws.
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

        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST)
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST)

        measureChildren(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    /**
     * A size change moves the displayed image, so a one-shot listener reruns updateBrushLayout
     * after the brush view's next layout. Every size change adds a new listener.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        binding.brushImageView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, p1: Int, p2: Int, p3: Int, p4: Int,
                p5: Int, p6: Int, p7: Int, p8: Int
            ) {
                updateBrushLayout(this@RemoveBackgroundEditorView)
                binding.brushImageView.removeOnLayoutChangeListener(this)
            }
        })
    }
}
