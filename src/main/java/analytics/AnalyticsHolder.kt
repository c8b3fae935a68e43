/*
 * Keeps one AnalyticsHolder, created when the companion loads; its five fields all point to the
 * same AnalyticsTracker, and logEvent passes its four arguments straight to that tracker.
 */
package analytics

import android.os.Bundle

/** The app-wide analytics tracker, reached as getInstance()/get()/instance(). */
class AnalyticsHolder private constructor() {
    @JvmField val analytics = AnalyticsTracker()
    @JvmField val client = analytics
    @JvmField val tracker = analytics
    @JvmField val eventLogger = analytics
    @JvmField val a = analytics

    fun logEvent(activity: Any?, name: String, params: Bundle?, once: Boolean) =
        analytics.logEvent(activity, name, params, once)

    /**
     * All three accessors below return this one instance.
     */
    companion object {
        private val holder = AnalyticsHolder()

        @JvmStatic
        fun getInstance(): AnalyticsHolder = holder

        @JvmStatic
        fun get(): AnalyticsHolder = holder

        @JvmStatic
        fun instance(): AnalyticsHolder = holder
    }
}
