package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * imageId names the uploaded input for later requests; each output image is Base64.
 */
@Keep
data class AnimeResponse(
    @SerializedName("image_id") val imageId: String? = null,
    @SerializedName("output_images") val outputImages: List<OutputImage>? = null
) {
    @Keep
    data class OutputImage(
        @SerializedName("image_id") val imageId: String? = null,
        @SerializedName("image") val image: String? = null
    )
}
