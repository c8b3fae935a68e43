package app.home.events

import ixvelio.app.remove.screen.home.HomeActivity
import utils.BundleUtils.collectFlow

internal suspend fun discountSetup(activity: HomeActivity) {
    // Each emitted discount value updates the unlock-pro banner as it arrives.
    activity.viewModel.discountPercent.collectFlow {
        activity.binding.ivUnlockProBanner.setDiscount(it)
    }
}
