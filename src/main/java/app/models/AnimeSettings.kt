package app.models

import app.anime.RenderType
import ixvelio.app.remove.data.Effect

/**
 * The anime style chosen on the style picker and the render type chosen on the quality sheet,
 * with the number of results asked of the server.
 */
data class AnimeSettings(
    val effect: Effect? = null,
    val renderType: RenderType? = null,
    val resultCount: String = "1",
) {
    companion object {
        /** Java form of copy: a set bit of [mask] keeps that field (1 effect, 2 renderType, 4 resultCount). */
        @JvmStatic
        fun copy(settings: AnimeSettings, effect: Effect?, renderType: RenderType?, mask: Int): AnimeSettings =
            settings.copy(
                effect = if (mask and 1 != 0) settings.effect else effect,
                renderType = if (mask and 2 != 0) settings.renderType else renderType,
            )
    }
}
