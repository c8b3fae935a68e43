/*
 * Renders the brush editor's mask without touching the view during drawing. The view's rectangles,
 * mask bitmap and stroke list are copied on the caller's thread first. The Default dispatcher then
 * draws the base mask and replays each stroke's segments on a canvas scaled from view space to
 * drawable space.
 */
package ixvelio.app.remove.screen.removebg.customview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import app.removebg.editor.BrushMode
import app.removebg.editor.BrushSegment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The edited mask at the image's own size: the mask with every stroke replayed, drawn as onDraw
 * draws it on screen and scaled from the displayed bounds to the drawable's bounds. Null before
 * layout.
 */
suspend fun BrushImageView.buildMaskBitmap(): Bitmap? {
    val display = RectF(imageBounds)
    val target = RectF(drawBounds)
    // An empty rectangle means layout has not happened yet, and the check also keeps the scale
    // division below off zero.
    if (display.width() <= 0f || display.height() <= 0f || target.width() <= 0f || target.height() <= 0f) return null
    val mask = maskBitmap
    // toList copies the strokes, so strokes added while this renders do not change the loop.
    val strokeList = strokes.toList()
    val bounds = RectF(maskBounds)
    return withContext(Dispatchers.Default) {
        val output = Bitmap.createBitmap(target.width().toInt(), target.height().toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        // Example: displayed 540×720 and drawable 1080×1440 give a scale of 2 on both axes, so a
        // point at (100, 50) lands at (200, 100).
        canvas.scale(target.width() / display.width(), target.height() / display.height())
        if (mask != null) canvas.drawBitmap(mask, null, bounds, bitmapPaint)
        for (stroke in strokeList) {
            for (segment in stroke.segments) {
                when (segment) {
                    is BrushSegment.LineSegment -> {
                        val paint = if (stroke.mode == BrushMode.ERASE) erasePaint else restoreStrokePaint
                        paint.strokeWidth = stroke.size * 2
                        canvas.drawLine(segment.x1, segment.y1, segment.x2, segment.y2, paint)
                    }
                    is BrushSegment.CircleSegment -> {
                        val paint = if (stroke.mode == BrushMode.ERASE) eraseDotPaint else restoreDotPaint
                        canvas.drawCircle(segment.cx, segment.cy, segment.radius, paint)
                    }
                }
            }
        }
        output
    }
}
