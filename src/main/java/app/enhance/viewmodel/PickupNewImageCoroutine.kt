/*
 * Returns the enhance view model to its no-image state: clears cached results and paths, unsets
 * the saved and loading flags, resets zoom to 1 and face selection to 0, and sends
 * EnhanceState.Reset to the editor. run suspends while that send waits on the channel.
 */
package app.enhance.viewmodel

import app.enhance.viewmodel.EnhanceImageViewModel.AdditionalFaceState
import app.enhance.viewmodel.EnhanceImageViewModel.EditorState
import state.EnhanceState

internal class PickupNewImageCoroutine(
    private val viewModel: EnhanceImageViewModel,
) {
    suspend fun run() {
        viewModel.resultCache.clear()
        viewModel.imageUri = null
        viewModel.isSaved = false
        viewModel.editorState = EditorState.Idle
        viewModel.zoomLevel = 1
        viewModel.selectedFaceIndex = 0
        viewModel.isLoading = false
        viewModel.editorStateChannel.send(EnhanceState.Reset)
        viewModel.additionalFaceState.value =
            AdditionalFaceState(modelCount = 3, faces = emptyList())
        viewModel.originalImagePath = null
        viewModel.cachedPath = null
        viewModel.faceCountState.value = null
        viewModel.resultPathState.value = null
        viewModel.enhancedPathState.value = null
    }
}
