package app.removebg.crop

import app.base.BaseActivity
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment
import tm.ErrorState

class CropErrorCollector {
    suspend fun collect(fragment: CropImageFragment) {
        // Only ErrorState.Error shows a dialog, and only when the host activity is a BaseActivity.
        fragment.imageViewModel.errors.collect { error ->
            if (error is ErrorState.Error) {
                (fragment.activity as? BaseActivity)?.showErrorDialog(
                    error.type,
                    error.message,
                    fragment.errorDismissAction(error)
                )
            }
        }
    }
}
