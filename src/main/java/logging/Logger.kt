package logging

import timber.log.Timber

/** The app's log: a tag for the next line, then info, error or a report of a failure. */
object Logger {
    @JvmStatic
    fun tag(tag: String): Logger {
        Timber.tag(tag)
        return this
    }

    @JvmStatic
    fun setTag(tag: String) {
        Timber.tag(tag)
    }

    @JvmStatic
    fun info(message: String) = Timber.i(message)

    @JvmStatic
    fun log(message: String) = Timber.d(message)

    @JvmStatic
    fun error(throwable: Throwable?, message: String) = Timber.e(throwable, message)

    @JvmStatic
    fun error(message: String, throwable: Throwable?) = Timber.e(throwable, message)

    /** A failure worth reporting that does not stop the job. */
    @JvmStatic
    fun report(throwable: Throwable) = Timber.e(throwable)
}
