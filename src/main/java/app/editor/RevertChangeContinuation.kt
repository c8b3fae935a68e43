package app.editor


class RevertChangeContinuation(
    private val viewModel: EditPhotoViewModel,
) {

    /**
     * Reset to the initial state.
     */
    suspend operator fun invoke() {
        // Back to the source image, which goes by the session id, as after undoing every change.
        viewModel.imageId = viewModel.sessionId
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
