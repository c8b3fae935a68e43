/*
 * Decodes the PREMIUM_PLANS remote value into a list of plans and returns null when Gson throws.
 */
package app.remote

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ixvelio.app.remove.data.PremiumPlan

object PremiumPlansLazyInitializer {
    operator fun invoke(): MutableList<PremiumPlan>? {
        val plansStr = FirebaseRemoteConfig.getInstance().getString("PREMIUM_PLANS")
        return try {
            // The TypeToken carries the generic list type, which a plain Class can't express.
            val type = object : TypeToken<MutableList<PremiumPlan?>?>() {}.type
            Gson().fromJson(plansStr, type)
        } catch (ex: Exception) {
            null
        }
    }
}
