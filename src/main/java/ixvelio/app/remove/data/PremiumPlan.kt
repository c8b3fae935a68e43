package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One entry of remote config PREMIUM_PLANS: a store product and whether it is a one-time (inapp) or a subscription (subs) product. */
@Keep
data class PremiumPlan(
    @SerializedName(value = "product_id")
    val productId: String?,
    @SerializedName(value = "type")
    val type: String?,
) {
    fun isInApp(): Boolean = type == "inapp"

    fun isSubscription(): Boolean = type == "subs"
}
