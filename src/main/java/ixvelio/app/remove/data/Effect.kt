package ixvelio.app.remove.data

import androidx.annotation.Keep
import lg.b_2

/**
 * Only isPremium is non-nullable. Every other field may be missing.
 */
@Keep
data class Effect(
    @b_2("name") val name: String?,
    @b_2("style_id") val styleId: String?,
    @b_2("thumbnail_url") val thumbnailUrl: String?,
    @b_2("category") val category: String?,
    @b_2("premium") val isPremium: Boolean
)
