/*
 * Describes one tool from JSON: an id string, an enable flag, and "index" mapped to position. The
 * getters turn the id into label, icon and background resources, falling back to the remove-object
 * resources for unknown ids. isServiceAvailable decides whether an id is recognised.
 * shouldShowNewBadge reads a stored count through IxveLioApplication.context, so that context must
 * already be set.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.removebg.app.R
import ixvelio.app.remove.IxveLioApplication

@Keep
data class SnapService(
    @SerializedName(value = "service")
    val service: String,
    @SerializedName(value = "enable")
    val enable: Boolean,
    @SerializedName(value = "index")
    val position: Int,
) {
    /**
     * The when branches match case-sensitively while isServiceAvailable ignores case, so "Restyle"
     * passes the filter but gets the remove-object title here.
     */
    val fullLabelRes: Int
        get() = when (service) {
            SERVICE_REMOVE_OBJECT -> R.string.banner_removal_title
            SERVICE_ENHANCE_IMAGE -> R.string.banner_enhance_title
            SERVICE_RESTYLE -> R.string.banner_restyle_title
            SERVICE_ANIME -> R.string.banner_anime_title
            SERVICE_REMOVE_BACKGROUND -> R.string.banner_remove_background_title
            else -> R.string.banner_removal_title
        }

    val shortLabelRes: Int
        get() = when (service) {
            SERVICE_REMOVE_OBJECT -> R.string.home_subtitle_remove
            SERVICE_ENHANCE_IMAGE -> R.string.home_subtitle_enhance
            SERVICE_RESTYLE -> R.string.home_subtitle_restyle
            SERVICE_ANIME -> R.string.home_subtitle_anime
            SERVICE_REMOVE_BACKGROUND -> R.string.home_subtitle_remove_background
            else -> R.string.home_subtitle_remove
        }

    /**
     * Anime maps to ic_restyle and restyle maps to ic_art_effect; any other id gets
     * ic_remove_object.
     */
    val iconRes: Int
        get() = when (service) {
            SERVICE_REMOVE_OBJECT -> R.drawable.ic_remove_object
            SERVICE_ENHANCE_IMAGE -> R.drawable.ic_enhance_image
            SERVICE_RESTYLE -> R.drawable.ic_art_effect
            SERVICE_ANIME -> R.drawable.ic_restyle
            SERVICE_REMOVE_BACKGROUND -> R.drawable.ic_remove_bg
            else -> R.drawable.ic_remove_object
        }
    /**
     * Restyle and anime share one background; remove_background has no branch and falls through to
     * the remove-object ripple.
     */
    val backgroundRes: Int
        get() = when (service) {
            SERVICE_REMOVE_OBJECT -> R.drawable.ripple_remove_object_tool_item_view
            SERVICE_ENHANCE_IMAGE -> R.drawable.ripple_enhance_tool_item_view
            SERVICE_RESTYLE, SERVICE_ANIME -> R.drawable.ripple_restyle_tool_item_view
            else -> R.drawable.ripple_remove_object_tool_item_view
        }

    /**
     * A case-insensitive check against the five known ids; ServicesConfig.availableServices uses
     * it to drop unrecognised entries.
     */
    fun isServiceAvailable(): Boolean {
        return service.equals(SERVICE_REMOVE_OBJECT, ignoreCase = true) ||
                service.equals(SERVICE_ENHANCE_IMAGE, ignoreCase = true) ||
                service.equals(SERVICE_RESTYLE, ignoreCase = true) ||
                service.equals(SERVICE_ANIME, ignoreCase = true) ||
                service.equals(SERVICE_REMOVE_BACKGROUND, ignoreCase = true)
    }

    // The anime badge stays visible until more than 3 anime images have been saved
    val shouldShowNewBadge:Boolean
    get() = when(service) {
        SERVICE_ANIME -> {
            // Mode 0 is MODE_PRIVATE; the count is read again on each access and is 0 when the key
            // is unset, so a count of 3 still shows the badge and 4 hides it.
            IxveLioApplication.context.getSharedPreferences("snap_edit", 0)
                .getInt("SAVED_ANIME_IMAGE_COUNT", 0) <= 3
        }
        else -> false
    }

    /**
     * Ids compared with the JSON "service" value; renaming one stops it matching config entries
     * and changes which branch each getter takes.
     */
    companion object {
        const val SERVICE_REMOVE_OBJECT = "remove_object"
        const val SERVICE_ENHANCE_IMAGE = "enhance_image"
        const val SERVICE_RESTYLE = "restyle"
        const val SERVICE_ANIME = "anime"
        const val SERVICE_REMOVE_BACKGROUND = "remove_background"
    }
}
