/*
 * Opens the private "snap_edit" file through the application instance and writes single values,
 * one edit per call.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import ixvelio.app.remove.IxveLioApplication

/** The app's preferences file, "snap_edit". */
object Prefs {
    @JvmStatic
    fun instance(): SharedPreferences =
        IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)

    @JvmStatic
    fun putString(prefs: SharedPreferences, key: String, value: String?) {
        // apply queues the disk write and returns at once. A null value removes the key.
        prefs.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun putBoolean(prefs: SharedPreferences, key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
