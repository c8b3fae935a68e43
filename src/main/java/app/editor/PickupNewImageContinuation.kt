/*
 * Clears the undo/redo history, erased flag, image and session ids and removed ids on the shared
 * view model, then emits PickupDone.
 */
package app.editor


class PickupNewImageContinuation(
    private val viewModel: EditPhotoViewModel,
) {

    /**
     * Reset the editor state for a newly picked image.
     */
    suspend operator fun invoke() {
        viewModel.isProcessing = false
        viewModel.redoStack.clear()
        viewModel.editHistory.clear()
        viewModel.mutableHasErased.value = false
        viewModel.imageId = ""
        viewModel.sessionId = ""
        viewModel.removedIds.clear()
        viewModel.emitScreenState(EditorScreenState.PickupDone)
    }

}
