/*
 * Draws each detected object's mask over the object-removal image, decoded from base64 and cached
 * by id, followed by the user's brush strokes. It can also turn the strokes into an image-sized
 * bitmap. addPoint grows the current stroke, refreshMask throws away decoded masks, and onDraw
 * paints visible objects first and strokes last, in a layer of their own. Several public fields
 * are second names for one object, such as strokes and paths.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Base64
import android.view.View
import ixvelio.app.remove.network.model.DetectObjectModel
import java.util.Stack

/**
 * The layer of the object-removal pad that shows the detected objects' masks and the brush
 * strokes. Strokes are kept in the pad's content coordinates; detected rects are mapped onto the
 * shown image by [imageMatrix] (the same matrix as [matrix]). [brushBitmap] gives the strokes in
 * image pixels, the mask the editor uploads.
 */
class SnapDrawingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : View(context, attrs) {

    /** One brush stroke: its path, its radius when drawn and whether it erases. */
    class Stroke(@JvmField val path: Path, @JvmField val radius: Float, @JvmField val erase: Boolean)

    @JvmField val logTag = "SnapDrawingView"
    /**
     * Strokes in drawing order; later strokes paint over or erase earlier ones.
     */
    @JvmField val paths = Stack<Stroke>()
    @JvmField val strokes = paths
    /**
     * Cleared whenever a new stroke starts, so redo history ends once new drawing begins.
     */
    @JvmField val undonePaths = Stack<Stroke>()
    @JvmField val redoStrokes = undonePaths
    /**
     * While this is set, addPoint extends this stroke; a new stroke starts only when it is null.
     */
    @JvmField var currentPath: Stroke? = null
    @JvmField val lastPoint = PointF()
    @JvmField var brushRadius = 35f
    /**
     * Read only when a stroke starts, so switching mode mid-stroke does not change that stroke.
     */
    @JvmField var eraseMode = false
    @JvmField var selectEnabled = true

    @JvmField val selectedMaskIds = ArrayList<String>()
    @JvmField val hiddenMaskIds = ArrayList<String>()
    @JvmField val deletedMaskIds = ArrayList<String>()
    @JvmField val detectedObjects = ArrayList<DetectObjectModel>()
    @JvmField val detectedRects = detectedObjects
    /** Mask id to (base64 mask image, rect on screen). */
    @JvmField val masks = mutableMapOf<String, Pair<String, RectF>>()

    @JvmField var imageRect = RectF()
    @JvmField var displayRect = RectF()
    @JvmField var cropRect = RectF()
    @JvmField val imageMatrix = Matrix()
    @JvmField val matrix = imageMatrix

    /** Decoded masks by id; null until they are drawn again. */
    @JvmField var maskCache: MutableMap<String, Bitmap>? = null
    @JvmField var maskOverlay: Bitmap? = null

    @JvmField var onMaskToggle: ((String, Boolean) -> Unit)? = null
    /**
     * Called after every added point, not once per stroke.
     */
    @JvmField var onPathsChanged: (() -> Unit)? = null

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.argb(140, 79, 124, 247)
    }
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.WHITE
    }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.argb(110, 79, 124, 247)
    }

    fun setToggleMaskSelect(callback: ((String, Boolean) -> Unit)?) {
        onMaskToggle = callback
    }

    fun setOnBrushChange(callback: (() -> Unit)?) {
        onPathsChanged = callback
    }

    /** Adds a point to the current stroke, starting a new stroke when there is none. */
    fun addPoint(x: Float, y: Float) {
        val stroke = currentPath
        if (stroke == null) {
            // moveTo then lineTo the same point gives a zero-length segment, which the round cap
            // draws as a dot, so a single tap leaves a mark.
            val path = Path().apply { moveTo(x, y) }
            path.lineTo(x, y)
            val newStroke = Stroke(path, brushRadius, eraseMode)
            paths.push(newStroke)
            undonePaths.clear()
            currentPath = newStroke
        } else {
            // The last touch point is the control point and the midpoint is the end. Last (10, 10)
            // and new (20, 30) curve to (15, 20), so the path trails the finger by half a step.
            stroke.path.quadTo(lastPoint.x, lastPoint.y, (x + lastPoint.x) / 2, (y + lastPoint.y) / 2)
        }
        lastPoint.set(x, y)
        invalidate()
        onPathsChanged?.invoke()
    }

    /** Drops the decoded masks, so they are read again on the next draw. */
    fun refreshMask() {
        cropRect = RectF(imageRect)
        maskCache = null
        maskOverlay = null
        invalidate()
    }

    fun clearAllSelection() {
        selectedMaskIds.clear()
        invalidate()
    }

    fun getMaskSelectedIds(): List<String> = selectedMaskIds.toList()

    /** The strokes in image pixels (white on transparent), or null with no strokes. */
    val brushBitmap: Bitmap?
        get() {
            if (paths.isEmpty() || imageRect.width() < 1f || imageRect.height() < 1f) return null
            val bitmap = Bitmap.createBitmap(
                imageRect.width().toInt(), imageRect.height().toInt(), Bitmap.Config.ARGB_8888
            )
            val toImage = Matrix()
            // If imageMatrix cannot be inverted, invert leaves toImage as the identity and the
            // strokes stay in view coordinates.
            imageMatrix.invert(toImage)
            val canvas = Canvas(bitmap)
            // Maps view strokes to image pixels. With scale 0.5 and an x shift of 40, view point
            // (90, 50) lands at (100, 100), and stroke widths double as well.
            canvas.concat(toImage)
            // A white copy keeps strokePaint's round caps and makes the mask opaque whatever the
            // on-screen tint.
            val paint = Paint(strokePaint).apply { color = Color.WHITE }
            drawStrokes(canvas, paint, 1f)
            return bitmap
        }

    private fun drawStrokes(canvas: Canvas, paint: Paint, widthScale: Float) {
        val clear = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        paths.forEach { stroke ->
            paint.strokeWidth = stroke.radius * 2 * widthScale
            // An erase stroke clears what earlier strokes drew under it; a stroke drawn after it
            // covers the cleared area again.
            paint.xfermode = if (stroke.erase) clear else null
            canvas.drawPath(stroke.path, paint)
        }
        // Reset so the shared strokePaint does not keep CLEAR for its next use.
        paint.xfermode = null
    }

    private fun maskBitmap(id: String, base64: String): Bitmap? {
        val cache = maskCache ?: mutableMapOf<String, Bitmap>().also { maskCache = it }
        // A cached bitmap is reused. A string that is not base64, or that does not decode to an
        // image, is not cached and is decoded again on each draw.
        cache[id]?.let { return it }
        val bytes = try {
            Base64.decode(base64, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return null
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.also { cache[id] = it }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        detectedObjects.forEach { obj ->
            val id = obj.maskId
            // Deleted and hidden objects draw nothing, not even their outline.
            if (id in deletedMaskIds || id in hiddenMaskIds) return@forEach
            // The mask's own rect wins over the object's rect; with neither, the object is
            // skipped.
            val rect = masks[id]?.second ?: obj.rectF ?: return@forEach
            val selected = id in selectedMaskIds
            val mask = masks[id]?.first?.let { maskBitmap(id, it) }
            if (mask != null) {
                maskPaint.alpha = if (selected) 200 else 90
                canvas.drawBitmap(mask, null, rect, maskPaint)
            } else if (selected) {
                canvas.drawRect(rect, selectedPaint)
            }
            canvas.drawRect(rect, outlinePaint)
        }
        if (paths.isNotEmpty()) {
            // The layer keeps erase strokes to clearing stroke pixels only; without it, CLEAR
            // would also wipe the masks drawn earlier on this canvas.
            val layer = canvas.saveLayer(null, null)
            drawStrokes(canvas, strokePaint, 1f)
            canvas.restoreToCount(layer)
        }
    }
}
