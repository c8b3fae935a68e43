/*
 * Binds the view model's discount value to the pro-unlock banner, and exposes that binding as a
 * coroutine body for the home screen.
 */
package app.home.events

import ixvelio.app.remove.screen.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun discountSetup(activity: HomeActivity) {
    // Unlike the other setups here, this collection is not wrapped in repeatOnLifecycle. It runs
    // in any lifecycle state until the launching coroutine is cancelled.
    activity.viewModel.discountPercent.collect {
        activity.binding.ivUnlockProBanner.setDiscount(it)
    }
}

/** [discountSetup] as the coroutine body HomeActivity starts: `new DiscountSetup(activity, null)`. */
class DiscountSetup(private val activity: HomeActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = discountSetup(activity)
}
