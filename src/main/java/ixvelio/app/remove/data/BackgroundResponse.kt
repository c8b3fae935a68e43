/*
 * Gson wrapper for the backgrounds list, which is null when the key is absent.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BackgroundResponse(
    @SerializedName("backgrounds") val backgrounds: List<PhotoBackground>?
)
