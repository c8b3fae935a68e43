package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * outputImages are URLs of the enhanced image; additionalFaces the faces found, numOfModels how
 * many face models each offers. A non-empty error is a failure reported with status 200.
 */
@Keep
data class EnhanceImageResponse(
    @SerializedName("error") val error: String? = null,
    @SerializedName("output_images") val outputImages: List<String>? = null,
    @SerializedName("additional_faces") val additionalFaces: List<AdditionFaceResponse>? = null,
    @SerializedName("num_of_models") val numOfModels: Int? = null
)
