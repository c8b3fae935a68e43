package ln

import android.app.Activity
import android.content.Context
import android.os.RemoteException
import androidx.lifecycle.viewModelScope
import ads2.gp
import ads2.ny
import ads2.o60
import ads2.pq
import ads2.y60
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import app.remote.AppRemoteConfig
import z9.j2_2
import z9.k2_2
import z9.m2_2
import z9.n2_2
import z9.p

class LoadDataJob(
    val viewModel: SplashScreenViewModel,
    val activity: Activity
) {
    suspend fun run() {
        viewModel.isLoading.value = true
        // The remote config fetch is capped at 10 seconds. On timeout the exception leaves run(),
        // so isLoading stays true and adsReady is never set.
        withTimeout(10000) {
            AppRemoteConfig.fetch()
        }
        // This suspension has no timeout of its own. run() waits until the listener resumes it,
        // however long initialization takes.
        suspendCancellableCoroutine<Unit> {
            val context: Context? = viewModel.context
            val listener = InitCompleteListener(it)
            val manager = n2_2.c()
            // Initialize the ads SDK once; listeners added while it runs are notified when it completes
            synchronized(manager.b) {
                if (manager.d) {
                    n2_2.c().a.add(listener)
                } else if (manager.e) {
                    listener.a(manager.b())
                } else {
                    manager.d = true
                    n2_2.c().a.add(listener)
                    if (context == null) {
                        throw IllegalArgumentException("Context cannot be null.")
                    }
                    try {
                        manager.e(context)
                        manager.c.g2(m2_2(manager))
                        manager.c.U1(ny())
                    } catch (e: RemoteException) {
                        // setup failures are ignored; initialization continues below
                    }
                    gp.b(context)
                    if (pq.a.d() as Boolean && p.d.c.a(gp.F7) as Boolean) {
                        y60.b("Initializing on bg thread")
                        o60.a.execute(j2_2(manager, context, listener))
                    } else if (pq.b.d() as Boolean && p.d.c.a(gp.F7) as Boolean) {
                        o60.b.execute(k2_2(manager, context, listener))
                    } else {
                        y60.b("Initializing on calling thread")
                        manager.d(context, listener)
                    }
                }
            }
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
