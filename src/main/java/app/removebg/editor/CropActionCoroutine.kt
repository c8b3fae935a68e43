/*
 * Handles a crop action by saving a temp file and publishing its path through cropState, with the
 * progress flag set for the whole run. Unless both a crop rectangle and savedImagePath exist, the
 * incoming bitmap is saved unchanged. Otherwise the bitmap stored at savedImagePath is cropped
 * together with the incoming bitmap, using that rectangle.
 */
package app.removebg.editor

import app.remote.cropBitmap
import app.remote.saveBitmapToTempFile
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun RemoveBackgroundEditorViewModel.onCropAction(cropBitmap: Bitmap) {
    markProgressStarted()
    val rect = uiState.value.cropRect
    val savedPath = savedImagePath
    if (rect == null || savedPath == null) {
        val savedCrop = withContext(Dispatchers.IO) {
            removeBackgroundRepository.saveBitmapToTempFile(cropBitmap)
        }
        cropState.update { savedCrop }
        cropBitmap.recycle()
        clearProgressState()
        return
    }
    // A null here or from cropBitmap ends the action with no error event, and cropState keeps its
    // old value.
    val maskBitmap = removeBackgroundRepository.getBitmapFromFilePath(savedPath)
    if (maskBitmap == null) {
        cropBitmap.recycle()
        clearProgressState()
        return
    }
    val croppedResult = withContext(Dispatchers.IO) {
        removeBackgroundRepository.cropBitmap(maskBitmap, cropBitmap, rect)
    }
    if (croppedResult == null) {
        maskBitmap.recycle()
        cropBitmap.recycle()
        clearProgressState()
        return
    }
    val updatedCrop = withContext(Dispatchers.IO) {
        removeBackgroundRepository.saveBitmapToTempFile(croppedResult)
    }
    cropState.update { updatedCrop }
    croppedResult.recycle()
    maskBitmap.recycle()
    cropBitmap.recycle()
    clearProgressState()
}
