/*
 * Forwards effect clicks from a page's Epoxy controller to the view model it shares with the
 * hosting activity, where selectEffect chooses between the premium prompt and an actual selection.
 */
package app.anime.effectselection;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.screen.anime.effects.EffectsEpoxyController;

public final class EffectsCallback implements EffectsEpoxyController.Callback {
    public final EffectsFragment fragment;

    public EffectsCallback(EffectsFragment effectsFragment) {
        this.fragment = effectsFragment;
    }

    @Override // ixvelio.app.remove.screen.anime.effects.EffectsEpoxyController.Callback
    public final void onEffectClicked(Effect effect) {
        EffectsFragment effectsFragment = this.fragment;
        int indexFirst = EffectsFragment.INDEX_FIRST;
        Intrinsics.checkNotNullParameter(effectsFragment, "this$0");
        // A null effect throws here rather than reaching selectEffect.
        Intrinsics.checkNotNullParameter(effect, "it");
        ((EffectSelectionViewModel) effectsFragment.viewModel$delegate.getValue()).selectEffect(effect);
    }
}
