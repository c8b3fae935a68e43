/*
 * Stores and reads the premium flag under "IS_PREMIUM" in the app's private "snap_edit"
 * preferences, where a flag never stored reads as false.
 */
package util

import android.content.Context
import ixvelio.app.remove.IxveLioApplication

/** Stored only from the billing result (BaseViewModel.saveSubscriptionDetail). */
fun savePremiumStatus(isPremium: Boolean) {
    IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
        .edit().putBoolean("IS_PREMIUM", isPremium).apply()
}

fun isPremiumUser(): Boolean =
    IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
        .getBoolean("IS_PREMIUM", false)
