/*
 * Turns the drawing view's brush bitmap into an opaque black mask on the IO dispatcher and passes
 * it to the callback, rescaled to the crop rectangle. The callback runs on that background thread,
 * and gets null when there is no bitmap or no painted pixel.
 */
package app.listeners

import android.graphics.Bitmap
import android.graphics.Color
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.customview.SnapDrawingView

class BrushBitmapJob(
    private val drawingView: SnapDrawingView,
    private val callback: (Bitmap?) -> Unit
) {
    /**
     * Runs on the IO dispatcher.
     */
    suspend fun run() = withContext(Dispatchers.IO) {
        drawingView.brushBitmap?.let { mask ->
            val width = mask.width
            val height = mask.height

            var hasPixel = false
            // The mask is changed in place, and setPixel needs a mutable bitmap.
            var x = 0

            // Marks every painted pixel black.
            while(x < width) {
                var y = 0
                while(y < height) {
                    val pixel = mask.getPixel(x, y)
                    // A pixel counts as unpainted only when its whole ARGB value is 0, so
                    // half-transparent strokes also become solid black.
                    if (pixel != 0) {
                        mask.setPixel(x, y, Color.BLACK)
                        hasPixel = true
                    }
                    y++
                }
                x++
            }

            if (!hasPixel) {
                callback(null)
            } else {
                // This is a filtered rescale to the crop size: a 500x500 mask with a 1000.7x800
                // crop gives 1000x800, since toInt truncates.
                callback(
                    Bitmap.createScaledBitmap(
                        mask,
                        drawingView.cropRect.width().toInt(),
                        drawingView.cropRect.height().toInt(),
                        true
                    )
                )
            }
        } ?: callback(null)
    }
}
