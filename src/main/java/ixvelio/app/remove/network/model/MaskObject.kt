package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A selected detected object sent with an erase: its box and Base64 mask.
 */
@Keep
data class MaskObject(
    @SerializedName("box") val box: List<Int>,
    @SerializedName("mask") val mask: String
)
