package ln

import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import app.remote.AppRemoteConfig

class LoadDataJob(
    val viewModel: SplashScreenViewModel,
    val activity: Activity
) {
    suspend fun run() {
        viewModel.isLoading.value = true
        // The remote config fetch is capped at 10 seconds. On timeout run() continues with the
        // config values already available.
        withTimeoutOrNull(10000) {
            AppRemoteConfig.fetch()
        }
        // This suspension has no timeout of its own. run() waits until the listener resumes it,
        // however long initialization takes.
        suspendCancellableCoroutine<Unit> {
            val context: Context? = viewModel.context
            val listener = InitCompleteListener(it)
            // Initialize the ads SDK; a null context throws IllegalArgumentException
            MobileAds.initialize(context, listener)
        }
        // Consent work is launched and not awaited, so the open-ad flow below starts without
        // waiting for it.
        if (AppRemoteConfig.isAdsEnabled()) {
            viewModel.viewModelScope.launch {
                ConsentUpdateJob()
            }
        }
        // The loading and ready flags change only after showOpenAds returns, so the splash stays
        // loading while an ad is shown.
        viewModel.showOpenAds(activity)
        viewModel.isLoading.value = false
        viewModel.adsReady.value = true
    }
}
