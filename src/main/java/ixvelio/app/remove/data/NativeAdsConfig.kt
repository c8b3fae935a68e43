package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote config key NATIVE_ADS. */
@Keep
data class NativeAdsConfig(
    @SerializedName(value = "enable")
    val enable: Boolean?,
    @SerializedName(value = "anime_style_picker_enabled")
    val animeStylePickerEnabled: Boolean?,
    @SerializedName(value = "saved_image_popup_enabled")
    val savedImagePopupEnabled: Boolean?,
)
