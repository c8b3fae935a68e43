package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * largeImageToSave is the Base64 full-size result.
 */
@Keep
data class LargeImageResponse(
    @SerializedName("large_image_to_save") val largeImageToSave: String? = null
)
