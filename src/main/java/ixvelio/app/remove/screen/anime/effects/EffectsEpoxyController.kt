/*
 * Turns a list of Effect into grid models, each bound to an AnimeEffectItemView. A null list
 * builds nothing. Each model carries an EffectItemClickListener made from this controller and its
 * effect. The companion function forwards a click for an effect to the callback.
 */
package ixvelio.app.remove.screen.anime.effects

import android.view.View
import app.anime.effectselection.EffectItemClickListener
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.removebg.app.R
import ixvelio.app.remove.data.Effect

/** The style grid of one category; a click goes to [Callback.onEffectClicked]. */
class EffectsEpoxyController : TypedEpoxyController<List<Effect>>() {

    interface Callback {
        fun onEffectClicked(effect: Effect)
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun buildModels(data: List<Effect>?) {
        data.orEmpty().forEach { effect -> buildItemModel(effect) }
    }

    private fun buildItemModel(effect: Effect) {
        // The id falls back from styleId to name, and then to the text of the effect's hashCode
        // when both are null.
        EffectItemModel(effect, EffectItemClickListener(this, effect))
            .id(effect.styleId ?: effect.name ?: effect.hashCode().toString())
            .addTo(this)
    }

    companion object {
        @JvmStatic
        fun `buildItemModel$lambda$0`(controller: EffectsEpoxyController, effect: Effect, view: View) {
            // Reads callback at click time, so a callback set after the build still receives
            // clicks. If no callback is set, the click is ignored.
            controller.callback?.onEffectClicked(effect)
        }
    }

    /** Hand-written Epoxy model of one style (view_epx_effect_item). */
    class EffectItemModel(
        private val effect: Effect,
        private val clickListener: View.OnClickListener,
    ) : EpoxyModel<AnimeEffectItemView>() {

        override fun getDefaultLayout(): Int = R.layout.view_epx_effect_item

        override fun bind(view: AnimeEffectItemView) {
            // Both properties must be set before refresh, because refresh reads them.
            view.effect = effect
            view.clickListener = clickListener
            view.refresh()
        }

        override fun unbind(view: AnimeEffectItemView) {
            // Clears the stored listener as well as the attached one, so a later refresh without a
            // new bind attaches nothing.
            view.clickListener = null
            view.setOnClickListener(null)
        }

        /**
         * Only effect is compared. A rebuilt model with a new listener object counts as unchanged,
         * so the view is not rebound.
         */
        override fun equals(other: Any?): Boolean =
            other is EffectItemModel && super.equals(other) && effect == other.effect

        override fun hashCode(): Int = super.hashCode() * 31 + effect.hashCode()
    }
}
