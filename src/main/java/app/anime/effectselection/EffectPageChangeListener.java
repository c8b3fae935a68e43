/*
 * Keeps the pager and the category strip in step: when a page is selected, the category at the
 * same index becomes selected in the view model, and the category list scrolls to it.
 */
package app.anime.effectselection;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.EffectSelectionBinding;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;

public final class EffectPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final EffectSelectionActivity activity;

    public EffectPageChangeListener(EffectSelectionActivity effectSelectionActivity) {
        this.activity = effectSelectionActivity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        EffectSelectionViewModel viewModel = this.activity.getViewModel();
        // Pages and categories must have the same order and count; a position past the end of the
        // current categories list throws.
        viewModel.selectCategory(((EffectSelectionUiState) viewModel.uiState.getValue()).categories.get(position));
        EffectSelectionBinding effectSelectionBinding = this.activity.binding;
        if (effectSelectionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        effectSelectionBinding.categoryList.smoothScrollToPosition(position);
    }
}
