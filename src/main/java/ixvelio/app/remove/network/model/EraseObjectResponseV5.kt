package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An erase result: the edited image and the mask of everything removed so far, both Base64.
 * deletedIds is filled on the device with the ids this step removed.
 */
@Keep
data class EraseObjectResponseV5(
    @SerializedName("session_id") val sessionId: String? = null,
    @SerializedName("edited_image") val editedImage: EditedImage? = null,
    @SerializedName("deleted_ids") val deletedIds: MutableList<String> = mutableListOf()
) {
    @Keep
    data class EditedImage(
        @SerializedName("image_id") val imageId: String? = null,
        @SerializedName("image") val image: String? = null,
        @SerializedName("mask") val mask: String? = null
    )
}
