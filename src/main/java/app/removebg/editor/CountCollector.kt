package app.removebg.editor

import androidx.lifecycle.lifecycleScope
import app.result.EditorResultState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

class CountCollector(
    private val scope: CoroutineScope,
    private val fragment: RemoveBackgroundMainEditorFragment
) {

    suspend fun collect() {
        fragment.editorViewModel.savedResult.collectLatest(CountHandler(scope, fragment)::handle)
    }

    // Starts the follow-up work for each saved result, or the restore work when there is none
    class CountHandler(
        private val scope: CoroutineScope,
        private val fragment: RemoveBackgroundMainEditorFragment
    ) {
        suspend fun handle(value: EditorResultState.Saved?) {
            if (value != null) {
                // An id of 0 is treated as no id and passed on as null.
                val itemId = value.id.takeIf { it != 0 }
                // The work is tied to the view lifecycle. It runs only while the view is started
                // and stops when the view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted(TrackNameProvider(itemId, fragment))
            } else {
                // A null result starts the restore work instead of the follow-up work.
                fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted(OnRestoreState(fragment))
            }
        }
    }
}
