package app.editor


class RevertChangeContinuation(
    private val viewModel: EditPhotoViewModel,
) {

    /**
     * Reset to the initial state.
     */
    suspend operator fun invoke() {
        // Reads the oldest change, so this must run before editHistory is cleared.
        viewModel.imageId = viewModel.editHistory.firstElement().editedImage?.imageId ?: ""
        viewModel.redoStack.clear()
        viewModel.editHistory.clear()
        viewModel.mutableHasErased.value = false
        // Back to the untouched source bitmap, not an edited result.
        viewModel.mutableBitmap.value = viewModel.initialBitmap
        viewModel.removedIds.clear()
        viewModel.mutableRemovedIds.emit(viewModel.removedIds.toSet())
        viewModel.emitScreenState(EditorScreenState.ResetDone)
    }

}
