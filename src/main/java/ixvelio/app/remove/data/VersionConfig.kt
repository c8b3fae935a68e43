package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote config key VERSION_CONFIG: the update gate. */
@Keep
data class VersionConfig(
    @SerializedName(value = "is_force_update")
    val isForceUpdate: Boolean?,
    @SerializedName(value = "is_new_update")
    val isNewUpdate: Boolean?,
    @SerializedName(value = "title")
    val title: String?,
    @SerializedName(value = "message")
    val message: String?,
    @SerializedName(value = "url")
    val url: String?,
)
