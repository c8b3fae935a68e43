/*
 * Drives the editor's loading overlay from the saved-result flow. collect subscribes with
 * collectLatest and passes each value to CountHandler.handle. A non-null Loading state shows the
 * loading dialog and blocking view, and null dismisses them. Each view change is launched on the
 * fragment's view lifecycle scope, so it waits until that view is at least STARTED.
 */
package app.removebg.editor

import android.view.View
import app.base.BaseActivity
import androidx.lifecycle.lifecycleScope
import state.EditorResultState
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
        suspend fun handle(value: EditorResultState.Loading?) {
            if (value != null) {
                // A messageRes of 0 becomes null, so getString is never called with 0.
                val itemId = value.messageRes.takeIf { it != 0 }
                // Binding is read with safe calls because the view may already be gone when this
                // block finally runs.
                fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    // The loading dialog, with the editor blocked and retry hidden while it shows.
                    (fragment.activity as? BaseActivity)?.showLoadingIfStarted(itemId?.let { fragment.getString(it) } ?: "")
                    fragment.binding?.blockView?.visibility = View.VISIBLE
                    fragment.binding?.btnRetry?.visibility = View.GONE
                }
            } else {
                fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    (fragment.activity as? BaseActivity)?.dismissLoadingDialog()
                    // Only the overlay is hidden here; the retry button keeps the GONE state set
                    // while loading.
                    fragment.binding?.blockView?.visibility = View.GONE
                }
            }
        }
    }
}
