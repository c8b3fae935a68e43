package analytics

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Hands the app's analytics events (name and parameters) on to Firebase Analytics. Callers reach it under several
 * field and method names of AnalyticsHolder; all of them land here.
 */
class AnalyticsTracker {
    fun logEvent(activity: Any?, name: String, params: Bundle?, once: Boolean) {
        Firebase.analytics.logEvent(name, params)
    }

    fun log(activity: Any?, name: String, params: Bundle?, once: Boolean) = logEvent(activity, name, params, once)

    fun b(activity: Any?, name: String, params: Bundle?, once: Boolean) = logEvent(activity, name, params, once)
}
