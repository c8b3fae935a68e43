/*
 * Steps back one change: it moves the latest edit onto the redo stack, shows the previous edit's
 * image, or the initial bitmap once history is empty, and drops that change's removed ids before
 * emitting UndoDone.
 */
package app.editor

import app.image.BitmapUtils

class UndoChangeContinuation(
    private val viewModel: EditPhotoViewModel,
) {

    /**
     * Undo the last change.
     */
    suspend operator fun invoke() {
        val lastChange = viewModel.editHistory.pop()
        viewModel.redoStack.push(lastChange)
        // When no edits remain, the image and id go back to the initial bitmap and session id.
        if (viewModel.editHistory.isEmpty()) {
            viewModel.mutableBitmap.value = viewModel.initialBitmap
            viewModel.imageId = viewModel.sessionId
        } else {
            val nextChange = viewModel.editHistory.lastOrNull()
            val image = nextChange?.editedImage?.image
            viewModel.mutableBitmap.value = if (image != null) BitmapUtils.decode(viewModel.context2, image) else null
            nextChange?.editedImage?.imageId?.let {
                viewModel.imageId = it
            }
        }
        viewModel.isSaveDone = false
        // Removes only the ids deleted by the undone change.
        viewModel.removedIds.removeAll(lastChange.deletedIds)
        viewModel.mutableRemovedIds.emit(viewModel.removedIds.toSet())
        viewModel.emitScreenState(EditorScreenState.UndoDone)

        // The erased flag is cleared only when history is empty, after UndoDone is emitted.
        if (viewModel.editHistory.isEmpty()) {
            viewModel.mutableHasErased.value = false
        }
    }

}
