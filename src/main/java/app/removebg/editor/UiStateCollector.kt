/*
 * Renders each editor UI model onto the fragment's views and runs the bookkeeping after a save.
 * collect feeds every uiState emission to updateUi. updateUi pushes the image, mask and brush mode
 * into the editor view, and enables saving only once an image exists. When the model is saving, it
 * shows the saved-image popup, writes isSaved = false back into the state and raises the stored
 * counters.
 */
package app.removebg.editor

import app.base.BaseActivity
import app.util.BundleUtils
import util.BoolUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

class UiStateCollector(private val fragment: RemoveBackgroundMainEditorFragment) {
    suspend fun collect() {
        fragment.editorViewModel.uiState.collectLatest(UiStateUpdater(fragment)::updateUi)
    }

    // Applies each UI model to the editor views
    class UiStateUpdater(private val fragment: RemoveBackgroundMainEditorFragment) {
        fun updateUi(uiModel: MainEditorUiModel) {
            // binding is force-unwrapped here, so an emission that arrives after the view is
            // destroyed throws.
            uiModel.image?.let { fragment.binding!!.editorView.setInitialImageBitmap(it) }
            uiModel.mask?.let { fragment.binding!!.editorView.setMaskBitmap(it) }
            fragment.binding!!.editorView.setBrushMode(uiModel.brushMode)
            fragment.binding!!.saveButton.isEnabled = uiModel.image != null

            if (uiModel.saving) {
                (fragment.activity as? BaseActivity)?.showSavedImagePopup(uiModel.savedImage)
                // Updating uiState emits a new model, which comes back through updateUi.
                fragment.editorViewModel.uiState.update { it.copy(isSaved = false) }
                // Read, increment, write: a stored count of 4 is written back as 5 under the same
                // key.
                val savedCount = BundleUtils.getInt(BundleUtils.appContext(), "SAVED_REMOVE_BG_IMAGE_COUNT") + 1
                BundleUtils.appContext().getSharedPreferences("snap_edit", 0).edit()
                    .putInt("SAVED_REMOVE_BG_IMAGE_COUNT", savedCount).apply()
                if (!BoolUtils.orFalse((fragment.activity as? BaseActivity)?.skipActionCount)) {
                    BundleUtils.setActionCount(BundleUtils.getActionCount() + 1)
                }
            }
        }
    }
}
