/*
 * Runs the splash-screen ad sequence and holds the loading and ads-ready flags that the splash
 * observes. showOpenAds reads the remote config and takes one of two paths: it either loads and
 * shows an app-open ad, or loads an app-open ad in the background while it loads and shows an
 * interstitial. Each ad SDK callback is wrapped in a suspendCancellableCoroutine, so each step
 * waits until its listener is called. Whether the app is on its first launch is read from shared
 * preferences and decides which startup flag is checked.
 */
package ln

import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.network.ApiService
import app.remote.AppRemoteConfig
import app.remote.BitmapHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import util.BoolUtils
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.repository.SubscriptionRepository
import app.events.ToastEventKey

class SplashScreenViewModel(
    context: Context,
    call: ApiService,
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository
) : BaseViewModel(context, call, bitmapHandler, subscriptionRepository) {
    /**
     * Starts true so the splash counts as loading before any work runs. LoadDataJob sets it to
     * false only after showOpenAds returns.
     */
    val isLoading = MutableStateFlow(true)
    val adsReady = MutableStateFlow(false)
    suspend fun showOpenAds(activity: Activity) {
        if (!AppRemoteConfig.isAdsEnabled()) {
            return
        }

        // A null app-open config passes null to BoolUtils.isTrue here and in each later check.
        if (!BoolUtils.isTrue(AppRemoteConfig.getAppOpenAdsConfig()?.enable)) {
            return
        }
        // If shouldShowInterAds is not true, the code loads only the app-open ad and then shows it
        // further below. Otherwise it takes the interstitial path.
        if (!BoolUtils.isTrue(AppRemoteConfig.getAppOpenAdsConfig()?.shouldShowInterAds)) {
            // Only the app-open ad is loaded here, capped at 10 seconds. A timeout ends the wait
            // and showOpenAds carries on.
            withTimeoutOrNull(10000) {
                initAds()
            }
        } else {
            // Launched so that loading the app-open ad does not hold up the interstitial steps. It
            // runs in viewModelScope and can outlive this call.
            viewModelScope.launch {
                initAds()
            }
            withTimeoutOrNull(10000) {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val ongoingLoadListener =
                        AppOpenAdsLoadListener(continuation)
                    // An interstitial that is already loaded is reused: the listener is completed
                    // at once and no second load is started.
                    if (AdsService.defaultInterstitial == null) {
                        AdsService.loadInterstitial(
                            ongoingLoadListener,
                            AdsService.AdsPosition.APP_OPEN
                        )
                    } else {
                        ongoingLoadListener.complete()
                    }
                }
            }
            // The flag defaults to true, so a missing key counts as a first launch. Nothing in
            // this class writes it.
            val isFirstLaunch = IxveLioApplication.appContext()
                .getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                .getBoolean("first_launch", true)

            if (isFirstLaunch) {
                if (BoolUtils.isTrue(AppRemoteConfig.getAppOpenAdsConfig()?.showOnStartUpFirstLaunchEnabled)) {
                    // Unlike the load above, this wait has no timeout.
                    suspendCancellableCoroutine<Unit> { continuation ->
                        AdsService.showInterstitial(
                            activity,
                            AdsService.AdsPosition.APP_OPEN,
                            MobileAdsInitRunnable(continuation)
                        )
                    }
                }
            } else {
                if (BoolUtils.isTrue(AppRemoteConfig.getAppOpenAdsConfig()?.showOnStartUpEnabled)) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        AdsService.showInterstitial(
                            activity,
                            AdsService.AdsPosition.APP_OPEN,
                            MobileAdsInitRunnable(continuation)
                        )
                    }
                }
            }
            // Returning here keeps the interstitial path from also showing the app-open ad below.
            return
        }

        val isFirstLaunch = IxveLioApplication.appContext()
            .getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
            .getBoolean("first_launch", true)
        // When the matching flag is off, complete() is called directly, so this suspension does
        // not wait on the SDK. This wait has no timeout either.
        suspendCancellableCoroutine<Unit> { continuation ->
            val appOpenAdsCompleteCallback =
                AppOpenAdsCompleteCallback(continuation)
            if (isFirstLaunch) {
                if (BoolUtils.isTrue(AppRemoteConfig.getAppOpenAdsConfig()?.showOnStartUpFirstLaunchEnabled)) {
                    // Only the first-launch call passes a ToastEventKey. Later launches pass null.
                    AdsService.showAppOpenAd(ToastEventKey("APP_OPEN_ADS_FIRST_LAUNCH"), appOpenAdsCompleteCallback)
                } else {
                    appOpenAdsCompleteCallback.complete()
                }
            } else {
                if (BoolUtils.isTrue(AppRemoteConfig.getAppOpenAdsConfig()?.showOnStartUpEnabled)) {
                    AdsService.showAppOpenAd(null, appOpenAdsCompleteCallback)
                } else {
                    appOpenAdsCompleteCallback.complete()
                }
            }
        }
    }

    suspend fun initAds() {
        suspendCancellableCoroutine<Unit> {
            // Suspends until AdsReadyCallback, which holds the continuation, is called by the
            // app-open ad load.
            AdsService.loadAppOpenAd(AdsReadyCallback(it))
        }
    }
}
