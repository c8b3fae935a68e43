package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A face found by enhance: box is x, y, width, height in the sent image's pixels and faces the
 * URLs of its model images, each box-sized.
 */
@Keep
data class AdditionFaceResponse(
    @SerializedName("face_id") val faceId: Int? = null,
    @SerializedName("box") val box: List<Int>? = null,
    @SerializedName("faces") val faces: List<String>? = null
)
