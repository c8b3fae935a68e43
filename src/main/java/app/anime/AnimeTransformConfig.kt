package app.anime

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Remote config ANIME_TRANSFORM_CONFIG: the render types offered ("super", "simple"), whether the
 * video tab is shown, the upload dimension and the ad type of the save gate ("reward" or "inter").
 */
@Keep
data class AnimeTransformConfig(
    @JvmField @SerializedName("render_types") val renderTypes: List<String> = listOf("super", "simple"),
    @JvmField @SerializedName("render_video") val renderVideo: Boolean? = false,
    @SerializedName("dimension") val dimension: Number = 1280,
    @JvmField @SerializedName("ads_type") val adsType: String? = null,
)
