/*
 * Sends each error event from the fragment's viewModel to a new ErrorStateHandler while
 * collecting.
 */
package app.removebg.background

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment

suspend fun EditBackgroundFragment.ErrorStateCollector() {
    viewModel.errorEvents.collectLatest(ErrorStateHandler(this)::invoke)
}
