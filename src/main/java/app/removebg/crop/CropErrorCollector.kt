/*
 * Shows an error dialog on the hosting BaseActivity for each ErrorState.Error the crop view model
 * emits, closing it through the fragment's dismiss action.
 */
package app.removebg.crop

import app.base.BaseActivity
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment
import state.DialogResult as ErrorState

class CropErrorCollector() {
    /** The form Java starts it in: the fragment comes again with collect. */
    constructor(fragment: CropImageFragment?, continuation: Any?) : this()

    /**
     * Suspends while the errors flow runs; values other than Error are ignored.
     */
    suspend fun collect(fragment: CropImageFragment) {
        fragment.imageViewModel.errors.collect { error ->
            if (error is ErrorState.Error) {
                (fragment.activity as? BaseActivity)?.showErrorDialog(
                    error.type,
                    error.message,
                    { _ -> fragment.errorDismissAction(error).invoke() }
                )
            }
        }
    }
}
