package app.anime.effectselection

import ixvelio.app.remove.data.Effect

/** One tab of the style picker: the styles that share a category name. */
data class EffectCategory(
    val name: String,
    val effects: List<Effect>,
)
