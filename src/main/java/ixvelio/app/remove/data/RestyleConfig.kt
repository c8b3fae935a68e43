/*
 * Same JSON keys as RemoveBgConfig, but both dimensions are nullable as well, so callers must
 * handle missing limits before using them.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RestyleConfig(
    @SerializedName(value = "free_dimension")
    val freeDimension: Int?,
    @SerializedName(value = "premium_dimension")
    val premiumDimension: Int?,
    @SerializedName(value = "saving_ad_type")
    val savingAdType: String?
)
