package app.removebg.background

import android.graphics.Bitmap
import model.SavedImage
import state.EditorResultState

/** A changed copy of the edit background state, for Kotlin callers (named arguments). */
fun EditBackgroundUiModel.copy(
    editBitmap: Bitmap? = this.editBitmap,
    backgroundTypes: List<BackgroundItem>? = this.backgroundTypes,
    selectedTabIndex: Int = this.selectedTabIndex,
    selectedItemId: Pair<BackgroundItem?, String>? = this.selectedItemId,
    opacity: Float = this.opacity,
    blur: Float = this.blur,
    progressLoading: EditorResultState.Progress? = this.progressLoading,
    saveImageResult: SavedImage? = this.saveImageResult,
    shouldShowSaveImagePopup: Boolean = this.shouldShowSaveImagePopup
): EditBackgroundUiModel = EditBackgroundUiModel(
    editBitmap, backgroundTypes, selectedTabIndex, selectedItemId, opacity, blur, progressLoading, saveImageResult,
    shouldShowSaveImagePopup
)
