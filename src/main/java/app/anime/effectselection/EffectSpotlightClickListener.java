/*
 * Handles a click on the featured effect in the tutorial overlay. It selects that effect, marks
 * the tutorial shown and logs a spotlight-click event tagged with the effect's style id.
 */
package app.anime.effectselection;

import android.os.Bundle;
import android.view.View;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsHolder;

import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;

import app.util.BundleUtils;

public final class EffectSpotlightClickListener implements View.OnClickListener {
    public final EffectSelectionActivity activity;
    public final Effect effect;

    public EffectSpotlightClickListener(EffectSelectionActivity effectSelectionActivity, Effect effect) {
        this.activity = effectSelectionActivity;
        this.effect = effect;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EffectSelectionActivity effectSelectionActivity = this.activity;
        Effect effect = this.effect;
        int indexFirst = EffectSelectionActivity.INDEX_FIRST;
        Intrinsics.checkNotNullParameter(effectSelectionActivity, "this$0");
        // Selection runs first, so a premium effect still raises the premium prompt; the tutorial
        // is marked shown either way, which also clears showGuideline.
        effectSelectionActivity.getViewModel().selectEffect(effect);
        effectSelectionActivity.getViewModel().markTutorialShown();
        String styleId = effect.getStyleId();
        // A null style id is sent as an empty string.
        String styleIdOrEmpty = styleId == null ? "" : styleId;
        Bundle bundle = BundleUtils.bundleOf(new Pair<>("style_id", styleIdOrEmpty));
        AnalyticsHolder.getInstance().eventLogger.logEvent(null, "TUTORIAL_VIEW_ANIME_STYLE_PICKER_CLICK_SPOTLIGHT", bundle, false);
    }
}
