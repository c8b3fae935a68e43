/*
 * Opens the crop screen when the editor publishes a share URL. The crop screen gets the original
 * image URL from the remove-background view model and the edited URL from the flow. shareUrl is
 * reset to null after navigating, and the handler ignores that null emission.
 */
package app.removebg.editor

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragmentDirections
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.getAndUpdate
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

class ShareUrlCollector(private val fragment: RemoveBackgroundMainEditorFragment) {

    suspend fun collect() {
        fragment.editorViewModel.shareUrl.collectLatest(ShareUrlHandler(fragment)::handle)
    }

    // Navigates with the original and edited URLs, then clears the edited URL
    class ShareUrlHandler(private val fragment: RemoveBackgroundMainEditorFragment) {
        suspend fun handle(editedUrl: String?) {
            if (editedUrl != null) {
                val originalUrl = fragment.removeBgViewModel.uiState.value.url
                    ?: return
                fragment.findNavController().navigate(RemoveBackgroundMainEditorFragmentDirections.actionEditorToCrop(originalUrl, editedUrl))
                // Cleared only after navigate returns; if navigate throws, the URL is kept.
                fragment.editorViewModel.shareUrl.getAndUpdate { null }
            }
        }
    }
}
