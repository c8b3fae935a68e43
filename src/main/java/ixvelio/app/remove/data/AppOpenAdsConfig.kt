package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote config key APP_OPEN_ADS. */
@Keep
data class AppOpenAdsConfig(
    @SerializedName(value = "enable")
    val enable: Boolean?,
    @SerializedName(value = "should_show_inter_ads")
    val shouldShowInterAds: Boolean?,
    @SerializedName(value = "show_on_start_up_enabled")
    val showOnStartUpEnabled: Boolean?,
    @SerializedName(value = "show_on_start_up_first_launch_enabled")
    val showOnStartUpFirstLaunchEnabled: Boolean?,
    @SerializedName(value = "show_on_resume_enabled")
    val showOnResumeEnabled: Boolean?,
    @SerializedName(value = "show_on_resume_first_launch_enabled")
    val showOnResumeFirstLaunchEnabled: Boolean?,
)
