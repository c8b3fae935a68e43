package ixvelio.app.remove.data

import androidx.annotation.Keep
import lg.b_2

/**
 * isFromLocal has no key annotation and defaults to false.
 */
@Keep
data class PhotoBackground(
    @b_2("category") val category: String?,
    @b_2("name") val name: String?,
    @b_2("thumbnail_url") val thumbnailUrl: String?,
    @b_2("url") val url: String?,
    val isFromLocal: Boolean = false
)
