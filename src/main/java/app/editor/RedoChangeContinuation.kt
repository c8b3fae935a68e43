/*
 * Re-applies the most recently undone change by moving it from the redo stack back onto the edit
 * history, restoring its image, image id and deleted ids, then emits RedoDone.
 */
package app.editor

import app.image.BitmapUtils

class RedoChangeContinuation(
    private val viewModel: EditPhotoViewModel,
) {
    /**
     * Redo the last undone change.
     */
    suspend operator fun invoke() {
        val redoRemoved = viewModel.redoStack.pop()
        viewModel.editHistory.push(redoRemoved)
        viewModel.mutableHasErased.value = true
        val image = redoRemoved.editedImage?.image
        // The bitmap becomes null when the change carries no edited image.
        val bitmap = if (image != null) BitmapUtils.decode(viewModel.context2, image) else null
        viewModel.mutableBitmap.value = bitmap
        redoRemoved.editedImage?.imageId?.let {
            viewModel.imageId = it
        }
        // Re-adds the ids this change deleted, then publishes a set copy.
        viewModel.removedIds.addAll(redoRemoved.deletedIds.toSet())
        viewModel.mutableRemovedIds.emit(viewModel.removedIds.toList().toSet())
        viewModel.emitScreenState(EditorScreenState.RedoDone)
    }

}
