package app.home.events

import timber.log.Timber

/** Logs this text at debug level (EventSetup's event trace). */
internal fun String.log() = Timber.d(this)
