/*
 * Passes each error event from removeBgViewModel to handleError for as long as the collecting
 * coroutine runs.
 */
package app.removebg.editor

import kotlinx.coroutines.flow.collect
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

internal suspend fun RemoveBackgroundMainEditorFragment.observeErrorsAltCoroutine() {
    removeBgViewModel.errorEvents.collect { value ->
        handleError(value)
    }
}
