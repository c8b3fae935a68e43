package ln

import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import ixvelio.app.remove.repository.AdsService
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume

/**
 * Refreshes the ads consent information (UMP) for the activity in front, and returns when the
 * request has completed or failed. With no activity in front there is nothing to ask from.
 */
suspend fun ConsentUpdateJob() {
    val activity = AdsService.currentActivity ?: return
    suspendCancellableCoroutine<Unit> { continuation ->
        UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            { if (continuation.isActive) continuation.resume(Unit) },
            { error ->
                Timber.tag("LogService").e("Consent update failed: %s", error.message)
                if (continuation.isActive) continuation.resume(Unit)
            }
        )
    }
}
