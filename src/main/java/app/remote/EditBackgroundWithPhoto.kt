/*
 * Puts a photo loaded from photoPath behind a bitmap. The photo is scaled to cover the original's
 * size, centred and drawn onto a canvas of that size, and blurred when refinement is positive. The
 * original is then drawn over it, so the photo shows only through the original's transparent
 * pixels.
 */
package app.remote

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import androidx.core.graphics.createBitmap
import kotlin.math.max
import timber.log.Timber

internal suspend fun RemoveBackgroundRepository.editBackgroundWithPhoto(
    photoPath: String,
    originalBitmap: Bitmap,
    refinement: Float
): Bitmap? {
    try {
        val newBitmap = loadBitmap(photoPath)

        val newWidth = originalBitmap.width
        val newHeight = originalBitmap.height

        val width = newBitmap.width
        val height = newBitmap.height

        val sx = newWidth.toFloat() / width.toFloat()
        val sy = newHeight.toFloat() / height.toFloat()
        // Taking the larger ratio makes the photo cover both sides. For example, a 100x200
        // original and a 200x200 photo give sx 0.5, sy 1 and s 1, so deltaX of -50 crops 50 pixels
        // from each side.
        val s = max(sx, sy)
        val deltaX = (newWidth - s * width) / 2f
        val deltaY = (newHeight - s * height) / 2f

        val matrix = Matrix().apply {
            postScale(s, s)
            postTranslate(deltaX, deltaY)
        }

        val xfmBg = Bitmap.createBitmap(newWidth, newHeight, newBitmap.config).apply {
            val canvas = Canvas(this)
            canvas.drawBitmap(newBitmap, matrix, null)
        }
        newBitmap.recycle()

        // ScriptIntrinsicBlur takes no radius of 0, so no blur means the photo stays as it is.
        if (refinement > 0f) xfmBg?.let { blurBitmap(it, refinement) }

        val outputBitmap = createBitmap(originalBitmap.width, originalBitmap.height)
        val canvas = Canvas(outputBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        canvas.drawBitmap(xfmBg!!, 0f, 0f, paint)
        canvas.drawBitmap(originalBitmap, 0f, 0f, paint)

        xfmBg.recycle()

        return outputBitmap
    } catch (e: Exception) {
        Timber.e(e)
        return null
    }
}
