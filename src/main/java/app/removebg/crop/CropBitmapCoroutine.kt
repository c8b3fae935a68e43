/*
 * Crops an edited image and its mask to the same rectangle and stores the results in the view
 * model's UI state. Both bitmaps are loaded from their saved paths concurrently, the rectangle is
 * clamped to the original's bounds, both are cropped concurrently, and the crops are saved to temp
 * files. Failed loading or cropping reports error 1400 instead.
 */
package app.removebg.crop

import app.remote.cropBitmap
import app.remote.saveBitmapToTempFile
import state.EditorResultState
import android.graphics.Bitmap
import android.graphics.Rect
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlin.math.max
import kotlin.math.min

@Suppress("NestedBlockDepth", "MagicNumber")
internal suspend fun CropImageViewModel.cropBitmap(cropRect : Rect?) {
    coroutineScope {
        val deferredOriginalBitmap = async { removeBackgroundRepository.getBitmapFromFilePath(imagePath.orEmpty()) }
        val deferredMaskedBitmap = async { removeBackgroundRepository.getBitmapFromFilePath(maskPath.orEmpty()) }

        val originalBitmap = deferredOriginalBitmap.await()
        val maskedBitmap = deferredMaskedBitmap.await()

        // This returns before the loading state is set, so the UI state's editorResult is left
        // unchanged on this path.
        if (originalBitmap == null || maskedBitmap == null || cropRect == null) {
            emitError(1400, CropErrorEvent(cropRect))
            return@coroutineScope
        }

        uiStateFlow.update { it.copy(editorResult = EditorResultState.Loading(0)) }

        // Keep the crop area inside the bitmap bounds
        cropRect.set(
            max(cropRect.left, 0),
            max(cropRect.top, 0),
            min(originalBitmap.width, cropRect.right),
            min(originalBitmap.height, cropRect.bottom)
        )

        // The mask is cut with the rectangle clamped to the original's size, for example (-10, 5,
        // 500, 300) on a 400x200 image becomes (0, 5, 400, 200).
        val deferredCroppedOriginal = async { removeBackgroundRepository.cropBitmap(originalBitmap, cropRect) }
        val deferredCroppedMasked = async { removeBackgroundRepository.cropBitmap(maskedBitmap, cropRect) }

        val croppedOriginal: Bitmap? = deferredCroppedOriginal.await()
        val croppedMasked: Bitmap? = deferredCroppedMasked.await()

        if (croppedOriginal == null || croppedMasked == null) {
            emitError(1400, CropErrorEvent(cropRect))
        } else {
            val deferredOriginalPath = async { removeBackgroundRepository.saveBitmapToTempFile(croppedOriginal, "edit_bitmap") }
            val deferredMaskedPath = async { removeBackgroundRepository.saveBitmapToTempFile(croppedMasked, "mask_bitmap") }

            // Both temp files are written concurrently and awaited inside the update lambda.
            uiStateFlow.update {
                it.copy(
                    savedBitmap = croppedOriginal,
                    tempBitmap = croppedMasked,
                    area = cropRect,
                    path = deferredOriginalPath.await(),
                    stage = deferredMaskedPath.await()
                )
            }
        }

        // A source bitmap is recycled only when its pixels differ from its crop; a null crop
        // counts as different.
        if (!originalBitmap.sameAs(croppedOriginal)) originalBitmap.recycle()
        if (!maskedBitmap.sameAs(croppedMasked)) maskedBitmap.recycle()

        // Clear the loading state
        uiStateFlow.update {
            it.copy(
                editorResult = null,
            )
        }
    }
}
