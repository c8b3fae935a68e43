/*
 * Carries app-wide settings from remote config, with each value nullable so an absent key comes
 * through as null. Units are in the field names (seconds, hours, minutes), and defaultConfig holds
 * fixed fallback values.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote config key CONFIG: app-wide settings. */
@Keep
data class FetchConfig(
    @SerializedName(value = "request_timeout_in_second")
    val requestTimeoutInSecond: Long?,
    @SerializedName(value = "fetch_interval_in_hours")
    val fetchIntervalInHours: Long?,
    @SerializedName(value = "enable_app_check")
    val enableAppCheck: Boolean?,
    @SerializedName(value = "jwt_duration_in_minutes")
    val jwtDurationInMinutes: Long?,
    @SerializedName(value = "max_free_download_count")
    val maxFreeDownloadCount: Int?,
    @SerializedName(value = "latest_app_version")
    val latestAppVersion: String?,
    @SerializedName(value = "ixvelio_app_id")
    val ixveLioAppId: String?,
    @SerializedName(value = "show_ixvelio_banner")
    val showIxveLioBanner: Boolean?,
) {
    companion object {
        /**
         * For example, the defaults give a 15-second request timeout, an hourly fetch, a 5-minute
         * token lifetime and 3 free downloads. Version and app id stay null, and app check and the
         * banner are off.
         */
        @JvmField
        val defaultConfig = FetchConfig(
            requestTimeoutInSecond = 15,
            fetchIntervalInHours = 1,
            enableAppCheck = false,
            jwtDurationInMinutes = 5,
            maxFreeDownloadCount = 3,
            latestAppVersion = null,
            ixveLioAppId = null,
            showIxveLioBanner = false
        )
    }
}
