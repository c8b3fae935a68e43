/*
 * Reports whether the active network is connected, as a Context property and as a function with
 * the same result.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a connected network. */
@Suppress("DEPRECATION")
val Context.isConnected: Boolean
    get() {
        // With no connectivity service, the device counts as offline.
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }

fun Context.isNetworkAvailable(): Boolean = isConnected
