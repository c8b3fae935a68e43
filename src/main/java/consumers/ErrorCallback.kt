package consumers

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/** The error side of an Rx subscription: logs the failure ([kind] tells the subscriber). */
class ErrorCallback(private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.tag("LogService").e(error, "Subscription %d failed", kind)
    }
}
