/*
 * Builds the edit-background result by combining the current image with the given bitmap through
 * createMaskedBitmap. The result is saved to a temp file, and its path is published through
 * resultPath.
 */
package app.removebg.editor

import app.remote.createMaskedBitmap
import app.remote.saveBitmapToTempFile
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun RemoveBackgroundEditorViewModel.generateBitmapForEditBackground(colorBitmap: Bitmap) {
    val srcBitmap = uiState.value.bitmap
    // With no image loaded it returns before setting the progress flag, so nothing is shown as
    // running.
    if (srcBitmap == null) return
    markProgressStarted()
    val resultBitmap = withContext(Dispatchers.IO) {
        removeBackgroundRepository.createMaskedBitmap(srcBitmap, colorBitmap)
    }
    if (resultBitmap == null) {
        clearProgressState()
        emitError(1400, RemoveBackgroundEditorViewModel.EditorAction.Idle)
        return
    }
    val savedPath = withContext(Dispatchers.IO) {
        removeBackgroundRepository.saveBitmapToTempFile(resultBitmap)
    }
    resultPath.update { savedPath }
    colorBitmap.recycle()
    resultBitmap.recycle()
    clearProgressState()
}
