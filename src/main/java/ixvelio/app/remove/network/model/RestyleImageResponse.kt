package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * imageId names the uploaded input for later styles; outputImage is the result's URL.
 */
@Keep
data class RestyleImageResponse(
    @SerializedName("image_id") val imageId: String? = null,
    @SerializedName("output_image") val outputImage: String? = null
)
