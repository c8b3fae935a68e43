package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote config key INTERSTITIAL_ADS. */
@Keep
data class InterstitialAdsConfig(
    @SerializedName(value = "enable")
    val enable: Boolean?,
    @SerializedName(value = "after_remove_times")
    val afterRemoveTimes: Int?,
    @SerializedName(value = "show_ads_exit_app_enabled")
    val showAdsExitAppEnabled: Boolean?,
    @SerializedName(value = "show_ads_remove_bg_enabled")
    val showAdsRemoveBgEnabled: Boolean?,
    @SerializedName(value = "enhance_image_enabled")
    val enhanceImageEnabled: Boolean?,
    @SerializedName(value = "at_first_restyle_time")
    val atFirstRestyleTime: Int?,
    @SerializedName(value = "after_restyle_times")
    val afterRestyleTimes: Int? = null,
)
