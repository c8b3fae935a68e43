/*
 * Passes each error event from editorViewModel to handleError, one at a time, in arrival order.
 */
package app.removebg.editor

import kotlinx.coroutines.flow.collect
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

internal suspend fun RemoveBackgroundMainEditorFragment.observeErrorsCoroutine() {
    editorViewModel.errorEvents.collect { data ->
        handleError(data)
    }
}
