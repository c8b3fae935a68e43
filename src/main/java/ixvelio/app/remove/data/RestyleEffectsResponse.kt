/*
 * Wraps the JSON "styles" array of Effect entries, which is nullable when absent.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RestyleEffectsResponse(
    @SerializedName(value = "styles")
    val styles: List<Effect>? = null
)
