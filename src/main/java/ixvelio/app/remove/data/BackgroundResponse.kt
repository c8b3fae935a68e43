package ixvelio.app.remove.data

import androidx.annotation.Keep
import lg.b_2

/**
 * The list is nullable, so callers must handle it being absent.
 */
@Keep
data class BackgroundResponse(
    @b_2("backgrounds") val backgrounds: List<PhotoBackground>?
)
