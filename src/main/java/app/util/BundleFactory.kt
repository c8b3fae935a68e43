package app.util

import android.os.Bundle

/** A new empty Bundle, for event parameters. */
object BundleFactory {
    @JvmStatic
    fun create(): Bundle = Bundle()
}
