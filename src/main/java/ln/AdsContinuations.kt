package ln

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

// The splash waits on ads work through these: each resumes its continuation once, however often
// it is called (showAppOpenAd, for one, reports both a failure and the end of a show through the
// same callback).

/** Resumes the splash once the APP_OPEN interstitial load has finished, loaded or not. */
class AppOpenAdsLoadListener(private val continuation: CancellableContinuation<Unit>) : () -> Unit {
    override fun invoke() = complete()

    fun complete() {
        if (continuation.isActive) continuation.resume(Unit)
    }
}

/** Resumes the splash once the app-open ad is over or could not be shown. */
class AppOpenAdsCompleteCallback(private val continuation: CancellableContinuation<Unit>) : () -> Unit {
    override fun invoke() = complete()

    fun complete() {
        if (continuation.isActive) continuation.resume(Unit)
    }
}

/** Resumes the splash once the APP_OPEN interstitial is over or could not be shown. */
class MobileAdsInitRunnable(private val continuation: CancellableContinuation<Unit>) : () -> Unit {
    override fun invoke() {
        if (continuation.isActive) continuation.resume(Unit)
    }
}

/** Resumes the splash once the app-open ad load has finished, loaded or not. */
class AdsReadyCallback(private val continuation: CancellableContinuation<Unit>) : () -> Unit {
    override fun invoke() {
        if (continuation.isActive) continuation.resume(Unit)
    }
}

/** Resumes the splash once the Mobile Ads SDK has initialized. */
class InitCompleteListener(private val continuation: CancellableContinuation<Unit>) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        if (continuation.isActive) continuation.resume(Unit)
    }
}
