package app.removebg.editor

import android.graphics.Bitmap
import android.graphics.Rect
import model.SavedImage

/**
 * What the brush editor shows: the image and its mask with their files, the crop rect, the brush
 * mode and the last save.
 */
data class RemoveBackgroundEditorState(
    val bitmap: Bitmap? = null,
    val mask: Bitmap? = null,
    val outputPath: String? = null,
    val maskPath: String? = null,
    val cropRect: Rect? = null,
    val brushMode: BrushMode = BrushMode.ERASE,
    val savedImage: SavedImage? = null,
    val isSaved: Boolean = false
) {
    val image get() = bitmap
    val saving get() = isSaved
    val savedResult get() = savedImage
}

typealias MainEditorUiModel = RemoveBackgroundEditorState
