package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * outputImage is the Base64 PNG mask of the subject: only its alpha is read.
 */
@Keep
data class RemoveBackgroundResponse(
    @SerializedName("output_image") val outputImage: String? = null
)
