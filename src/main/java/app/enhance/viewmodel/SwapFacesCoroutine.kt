/*
 * Draws the chosen replacement faces onto the original image and stores the result as a new cached
 * JPEG. faceIdMap maps a response's faceId to the index of the face image to use. Each response's
 * box gives where that image is placed and how large it is, scaled by zoomLevel. Loading is
 * signalled first, and the new path is published before Hidden is sent.
 */
package app.enhance.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import logging.Logger
import state.EnhanceState

internal class SwapFacesCoroutine(
    private val viewModel: EnhanceImageViewModel,
    val faceIdMap: Map<Int, Int>,
) {
    suspend fun run() {
        val startTime = System.currentTimeMillis()
        viewModel.loadingState.value = true
        viewModel.editorStateChannel.send(EnhanceState.Loading)
        val boxBitmaps =
            viewModel.additionFaceResponses.filter {
                faceIdMap.containsKey(it.faceId)
            }.filter {
                !it.faces.isNullOrEmpty()
            }.map {
                // The map lookup's !! relies on the containsKey filter above, and faces is
                // non-empty at this point.
                val path = it.faces?.get(faceIdMap[it.faceId]!!) ?: ""
                (it.box ?: emptyList()) to viewModel.loadImageFromUrl(path)
            }
        val path = viewModel.originalImagePath ?: ""
        val scale = viewModel.zoomLevel
        // The decoded bitmap is copied as mutable ARGB_8888 because Canvas can only draw into a
        // mutable bitmap.
        val bitmap =
            viewModel.bitmapHandler4.decodeBitmap(path).copy(
                Bitmap.Config.ARGB_8888,
                true,
            )
        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
        }
        val canvas = Canvas(bitmap)
        boxBitmaps.filter {
            it.second != null
        }.forEach {
            val bmp = it.second
            val scaledBitmap =
                Bitmap.createScaledBitmap(
                    bmp!!,
                    it.first[2].toInt() * scale,
                    it.first[3].toInt() * scale,
                    true,
                )
            val canvasX = it.first[0].toInt() * scale.toFloat()
            val canvasY = it.first[1].toInt() * scale.toFloat()
            canvas.drawBitmap(scaledBitmap, canvasX, canvasY, paint)
        }
        // The name joins cacheDir, "Temp_image" and the current milliseconds without separators.
        val newFile = viewModel.bitmapHandler4.cacheDir() + "Temp_image" + System.currentTimeMillis()
        viewModel.bitmapHandler4.saveBitmap(bitmap, newFile, Bitmap.CompressFormat.JPEG)
        bitmap.recycle()
        viewModel.enhancedPathState.value = newFile
        Logger.tag("LogService").log("processed within ${System.currentTimeMillis() - startTime} ms")
        viewModel.editorStateChannel.send(EnhanceState.Hidden)
        viewModel.loadingState.value = false
    }
}
