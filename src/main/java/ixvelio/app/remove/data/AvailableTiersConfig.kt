/*
 * Gson model with one nullable flag per tier key, so an absent key leaves its flag null.
 * defaultConfig has all three tiers enabled and is exposed as a static field for Java callers.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AvailableTiersConfig(
    @SerializedName("pro") val pro: Boolean?,
    @SerializedName("high") val high: Boolean?,
    @SerializedName("standard") val standard: Boolean?
) {
    companion object {
        @JvmField
        val defaultConfig = AvailableTiersConfig(
            pro = true,
            high = true,
            standard = true
        )
    }
}
