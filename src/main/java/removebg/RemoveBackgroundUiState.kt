/*
 * Holds one immutable snapshot of the background-removal screen, with every field defaulting to
 * null or false.
 */
package removebg

import android.graphics.Bitmap
import android.graphics.Rect
import state.EditorResultState

data class RemoveBackgroundUiState(
	val inputImagePath: String? = null,
	val outputImagePath: String? = null,
	val originalBitmap: Bitmap? = null,
	val maskBitmap: Bitmap? = null,
	val editRect: Rect? = null,
	val bitmapPath: String? = null,
	val maskBitmapPath: String? = null,
	val loadingState: EditorResultState? = null,
	val isMaskEdited: Boolean = false,
	val isResultReady: Boolean = false
) {
	/**
	 * These getters only rename stored fields: imagePath and maskPath both read outputImagePath,
	 * and originalPath and url both read inputImagePath.
	 */
	val imagePath get() = outputImagePath
	val originalPath get() = inputImagePath
	val maskPath get() = outputImagePath
	val url get() = inputImagePath
	val bitmap get() = originalBitmap
	val resultPath get() = bitmapPath
	val savedPath get() = maskBitmapPath
	val cropRect get() = editRect
	val progressState get() = loadingState
	val pendingEdit get() = isMaskEdited
	val pendingReset get() = isResultReady
}
