/*
 * Holds per-tier image size limits from remote config. Every field is nullable, so a missing key
 * parses to null; defaultConfig gives fixed sizes to fall back on.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote config key ENHANCE_IMAGE_CONFIG: image sizes (px, longest side) per tier. */
@Keep
data class EnhanceImageConfig(
    @SerializedName(value = "premium_upload_image_size")
    val premiumUploadImageSize: Int?,
    @SerializedName(value = "standard_upload_image_size")
    val standardUploadImageSize: Int?,
    @SerializedName(value = "premium_max_supported_image_size")
    val premiumMaxSupportedImageSize: Int?,
    @SerializedName(value = "standard_max_supported_image_size")
    val standardMaxSupportedImageSize: Int?,
    @SerializedName(value = "upscale_max_image_size")
    val upscaleMaxImageSize: Int?,
) {
    companion object {
        @JvmField
        val defaultConfig = EnhanceImageConfig(
            premiumUploadImageSize = 1200,
            standardUploadImageSize = 1200,
            premiumMaxSupportedImageSize = 3000,
            standardMaxSupportedImageSize = 3000,
            upscaleMaxImageSize = 1000
        )
    }
}
