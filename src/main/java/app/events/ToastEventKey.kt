package app.events

import analytics.AnalyticsHolder
import android.os.Bundle

/** The name of an analytics event a toast or an ad logs when it happens. */
class ToastEventKey(val name: String) {
    fun fire() {
        AnalyticsHolder.getInstance().logEvent(null, name, Bundle(), false)
    }
}
