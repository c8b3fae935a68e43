/*
 * Ties one effect to a click on its item view, and passes the controller, that effect and the
 * clicked view to the controller's static item-click handler.
 */
package app.anime.effectselection;

import android.view.View;

import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.screen.anime.effects.EffectsEpoxyController;

public final class EffectItemClickListener implements View.OnClickListener {
    public final EffectsEpoxyController controller;
    public final Effect effect;

    public EffectItemClickListener(EffectsEpoxyController controller, Effect effect) {
        this.controller = controller;
        this.effect = effect;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EffectsEpoxyController.buildItemModel$lambda$0(this.controller, this.effect, view);
    }
}
