package analytics

import android.os.Bundle
import timber.log.Timber

/**
 * Logs the app's analytics events (name and parameters). Callers reach it under several field and
 * method names of AnalyticsHolder; all of them land here.
 */
class AnalyticsTracker {
    /** The events logged in this process, oldest first. */
    val events: MutableList<Pair<String, Bundle>> = java.util.Collections.synchronizedList(ArrayList())

    fun logEvent(activity: Any?, name: String, params: Bundle?, once: Boolean) {
        val bundle = params ?: Bundle()
        events.add(name to bundle)
        Timber.tag("Analytics").d("%s %s", name, bundle)
    }

    fun log(activity: Any?, name: String, params: Bundle?, once: Boolean) = logEvent(activity, name, params, once)

    fun b(activity: Any?, name: String, params: Bundle?, once: Boolean) = logEvent(activity, name, params, once)
}
