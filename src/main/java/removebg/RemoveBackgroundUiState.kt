package removebg

import android.graphics.Bitmap
import android.graphics.Rect
import app.editor.EditorResultState

/**
 * bitmapPath and maskBitmapPath follow the current edit. inputImagePath and outputImagePath keep
 * the paths from the first load.
 */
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
)
