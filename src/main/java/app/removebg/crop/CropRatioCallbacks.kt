package app.removebg.crop

import ixvelio.app.remove.screen.removebg.crop.CropImageFragment
import ixvelio.app.remove.screen.removebg.crop.RatioEpoxyController

/** A ratio picked in the list is applied to the crop frame. */
class CropRatioCallbacks(private val fragment: CropImageFragment) : RatioEpoxyController.Callbacks {
    override fun onRatioSelected(ratio: Ratio) {
        fragment.applyRatio(ratio)
    }
}
