/*
 * Applies each crop UI state to the fragment: refreshes the ratio list, shows or hides the loading
 * dialog, and once both bitmaps exist hands them to the shared view model and navigates up.
 */
package app.removebg.crop

import app.base.BaseActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import removebg.RemoveBackgroundViewModel
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment
import ixvelio.app.remove.screen.removebg.crop.RatioEpoxyController

class CropStateCollector() {
    /** The form Java starts it in: the fragment comes again with collect. */
    constructor(fragment: CropImageFragment?, continuation: Any?) : this()

    suspend fun collect(fragment: CropImageFragment) {
        fragment.imageViewModel.cropUiStates.collect { state ->
            (fragment.ratioController.value as RatioEpoxyController).setRatios(state.ratios)

            state.result?.let { result ->
                // A code of 0 means no category is selected
                val catId = result.messageRes.takeIf { it != 0 }
                // Runs only once the view lifecycle reaches STARTED; with a zero code the dialog
                // gets an empty message.
                fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    (fragment.activity as? BaseActivity)?.showLoadingIfStarted(catId?.let { fragment.getString(it) } ?: "")
                }
            } ?: run {
                // A null result dismisses the loading dialog, again deferred until STARTED.
                fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    (fragment.activity as? BaseActivity)?.dismissLoadingDialog()
                }
            }

            // Missing keys are passed as empty strings and the mask is marked as edited.
            if (state.firstBitmap != null && state.secondBitmap != null) {
                (fragment.sharedViewModel.value as RemoveBackgroundViewModel).let { vm ->
                    vm.setEditingBitmaps(
                        state.firstBitmap!!,
                        state.firstKey ?: "",
                        state.secondBitmap!!,
                        state.secondKey ?: "",
                        state.cropRect,
                        isMaskEdited = true
                    )

                }

                // Leaves the crop screen right after the bitmaps are handed over.
                fragment.findNavController().navigateUp()

            }
        }
    }
}
