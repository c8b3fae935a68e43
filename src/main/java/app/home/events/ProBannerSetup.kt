/*
 * Switches the home screen between pro and free layouts from the view model's proUser flow, and
 * exposes this as a coroutine body. Collection runs only while the activity is at least STARTED.
 */
package app.home.events

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ixvelio.app.remove.screen.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun proBannerSetup(activity: HomeActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.proUser.collect { isPro ->
            activity.binding.ivUnlockProBanner.visibility = if (!isPro) View.VISIBLE else View.GONE
            activity.binding.ivProBadge.visibility = if (isPro) View.VISIBLE else View.GONE
            activity.binding.ivProBadgeSetting.visibility = if (isPro) View.INVISIBLE else View.VISIBLE
            // For example, isPro = true hides the banner, shows the badge, makes the settings
            // badge INVISIBLE (it keeps its space) and hides the ad. With false, ads are requested
            // only if the ad view is already visible, and a hidden ad view stays hidden.
            if (isPro) {
                activity.binding.nativeAdView.visibility = View.GONE
            } else if (activity.binding.nativeAdView.visibility == View.VISIBLE) {
                activity.viewModel.loadAds()
            }
        }
    }
}

/** [proBannerSetup] as the coroutine body HomeActivity starts: `new ProBannerSetup(activity, null)`. */
class ProBannerSetup(private val activity: HomeActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = proBannerSetup(activity)
}
