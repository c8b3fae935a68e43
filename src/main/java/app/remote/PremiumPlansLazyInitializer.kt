package app.remote

import androidx.activity.n_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object PremiumPlansLazyInitializer {
    operator fun invoke(): MutableList<PremiumPlan>? {
        val plansStr = n_2.d().d("PREMIUM_PLANS")
        return try {
            // The TypeToken keeps the generic list type for Gson. Malformed JSON yields null, not
            // an empty list.
            val type = object : TypeToken<MutableList<PremiumPlan?>?>() {}.type
            Gson().fromJson(plansStr, type)
        } catch (ex: Exception) {
            null
        }
    }
}
