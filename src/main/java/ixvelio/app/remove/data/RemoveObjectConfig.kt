/*
 * Holds the object remover's remote settings: whether results are saved locally, and the pixel
 * dimension for each tier.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote config key REMOVE_OBJECT_CONFIG. */
@Keep
data class RemoveObjectConfig(
    @SerializedName(value = "save_image_local_enable")
    val saveImageLocalEnable: Boolean,
    @SerializedName(value = "pro_dimension")
    val proDimension: Int?,
    @SerializedName(value = "standard_dimension")
    val standardDimension: Int?,
) {
    companion object {
        /**
         * The default turns local saving off, with the pro tier at 3000 px and the standard tier
         * at 1200 px.
         */
        @JvmField
        val default = RemoveObjectConfig(
            saveImageLocalEnable = false,
            proDimension = 3000,
            standardDimension = 1200
        )
    }
}
