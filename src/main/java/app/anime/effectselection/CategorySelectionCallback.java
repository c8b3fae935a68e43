/*
 * Receives clicks from the category list's Epoxy controller and turns each one into a category
 * selection on the activity's view model, which replaces the shared UI state snapshot.
 */
package app.anime.effectselection;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.anime.effects.CategoryEpoxyController;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;

public final class CategorySelectionCallback implements CategoryEpoxyController.Callback {
    public final EffectSelectionActivity activity;

    public CategorySelectionCallback(EffectSelectionActivity effectSelectionActivity) {
        this.activity = effectSelectionActivity;
    }

    @Override // ixvelio.app.remove.screen.anime.effects.CategoryEpoxyController.Callback
    public final void onCategoryClicked(EffectCategory effectCategory) {
        EffectSelectionActivity effectSelectionActivity = this.activity;
        int indexFirst = EffectSelectionActivity.INDEX_FIRST;
        Intrinsics.checkNotNullParameter(effectSelectionActivity, "this$0");
        // A null category throws here, before the view model sees it; selectCategory then changes
        // only selectedCategory in the state and copies every other field.
        Intrinsics.checkNotNullParameter(effectCategory, "it");
        effectSelectionActivity.getViewModel().selectCategory(effectCategory);
    }
}
