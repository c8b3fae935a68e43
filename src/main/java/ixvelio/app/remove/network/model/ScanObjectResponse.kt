/*
 * Parses a scan reply: the session id to send on later scans and the detected objects. Each field
 * falls back to an empty value when its key is missing.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ScanObjectResponse(
    @SerializedName("session_id") val sessionId: String = "",
    @SerializedName("objects") val objects: List<DetectObjectModel> = emptyList()
)
