/*
 * Turns each error message from the editor view model into navigation to the edit-background
 * screen, with the message as an argument. ErrorHandler resets the flow to null before navigating,
 * so the same error is not handled twice. The null that this reset emits is ignored by the
 * handler.
 */
package app.removebg.editor

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragmentDirections
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.getAndUpdate
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

class ErrorCollector(private val fragment: RemoveBackgroundMainEditorFragment) {

    suspend fun collect() {
        fragment.editorViewModel.errorMessage.collectLatest(ErrorHandler(fragment)::handle)
    }

    // Clears each error and opens the error screen for it
    class ErrorHandler(private val fragment: RemoveBackgroundMainEditorFragment) {
        suspend fun handle(error: String?) {
            if (error != null) {
                fragment.editorViewModel.errorMessage.getAndUpdate { null }
                // runCatching discards any exception from navigate, so a failed navigation still
                // leaves the error cleared.
                runCatching {
                    fragment.findNavController().navigate(RemoveBackgroundMainEditorFragmentDirections.actionEditorToEditBackground(error))
                }
            }
        }
    }
}
