/*
 * Parses a reply that holds a single video URL, which is null when the key is missing.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnimeVideoResponse(
    @SerializedName("video_url") val videoUrl: String? = null
)
