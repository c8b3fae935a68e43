/*
 * Shows an error dialog on the fragment's host activity for Error results; its retry button runs
 * DismissDialogAction with a null argument.
 */
package app.removebg.background

import app.base.BaseActivity
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import state.DialogResult as ErrorState

class ErrorStateHandler(
    private val fragment: EditBackgroundFragment
) {
    /**
     * Other result kinds are ignored, and nothing shows if the activity is null or not a
     * BaseActivity.
     */
    operator fun invoke(result: ErrorState) {
        if (result is ErrorState.Error) {
            (fragment.activity as? BaseActivity)?.showErrorDialog(
                errorType = result.type,
                content = result.message,
                pressRetry = { DismissDialogAction(fragment, result).invoke(null) }
            )
        }
    }
}
