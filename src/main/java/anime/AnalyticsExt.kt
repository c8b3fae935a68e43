package anime

import analytics.AnalyticsHolder
import android.os.Bundle

/** The anime screens log an event by name and parameters only. */
internal fun AnalyticsHolder.logEvent(name: String, params: Bundle) = logEvent(null, name, params, false)
