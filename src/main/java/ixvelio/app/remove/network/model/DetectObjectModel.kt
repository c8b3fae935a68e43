package ixvelio.app.remove.network.model

import android.graphics.RectF
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One object found by a scan: box is left, top, right, bottom in image pixels and mask a Base64
 * PNG of the object's pixels inside the box. rectF, isSelected and maskImageBase64 are set on the
 * device only.
 */
@Keep
class DetectObjectModel(
    @SerializedName("mask_id") val maskId: String = "",
    @SerializedName("type") val type: String = ObjectType.other.name,
    @SerializedName("box") val box: FloatArray = FloatArray(4),
    @SerializedName("mask") val mask: String = "",
) {
    @Transient
    var rectF: RectF? = null

    @Transient
    var isSelected: Boolean = false

    @Transient
    var maskImageBase64: String? = null
}
