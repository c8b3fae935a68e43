/*
 * Immutable snapshot of the effect selection screen. It holds the category list, the chosen
 * category and effect, and flags for loading and for showing the image picker, the render type
 * choice, the premium prompt and the tutorial guideline. Changes go through copy, which builds a
 * new instance from an old one plus a bit mask, and the view model swaps these snapshots into its
 * state flow. equals and hashCode cover every field, so the flow can treat a snapshot with
 * unchanged values as equal to the old one.
 */
package app.anime.effectselection;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.data.Effect;

public final class EffectSelectionUiState {
    public final List<EffectCategory> categories;
    public final boolean isLoading;
    public final boolean isPhotoPicked;
    public final EffectCategory selectedCategory;
    public final Effect selectedEffect;
    public final boolean showGuideline;
    public final boolean showImagePicker;
    public final boolean showPremium;
    public final boolean showRenderType;

    /**
     * Starting state: no categories, nothing selected, every flag false.
     */
    public EffectSelectionUiState() {
        this((List) EmptyList.INSTANCE, null, null, false, false, false, false, false, false);
    }

    // Bits of mask select which values are taken over from state instead of the arguments.
    public static EffectSelectionUiState copy(EffectSelectionUiState state, ArrayList<EffectCategory> categories, EffectCategory effectCategory, Effect effect, boolean showImagePicker, boolean isLoading, boolean showRenderType, boolean isPhotoPicked, boolean showPremium, boolean showGuideline, int mask) {
        // Bit values: 1 categories, 2 selectedCategory, 4 selectedEffect, 8 showImagePicker, 0x10
        // isLoading, 0x20 showRenderType, 0x40 isPhotoPicked, 0x80 showPremium, 0x100
        // showGuideline. For example, mask 509 (0x1FD) has every bit set except 2, so only the
        // category argument is used and every other field is copied.
        List<EffectCategory> newCategories = (mask & 1) != 0 ? state.categories : categories;
        EffectCategory newCategory = (mask & 2) != 0 ? state.selectedCategory : effectCategory;
        Effect newEffect = (mask & 4) != 0 ? state.selectedEffect : effect;
        boolean newShowImagePicker = (mask & 8) != 0 ? state.showImagePicker : showImagePicker;
        boolean newIsLoading = (mask & 0x10) != 0 ? state.isLoading : isLoading;
        boolean newShowRenderType = (mask & 0x20) != 0 ? state.showRenderType : showRenderType;
        boolean newIsPhotoPicked = (mask & 0x40) != 0 ? state.isPhotoPicked : isPhotoPicked;
        boolean newShowPremium = (mask & 0x80) != 0 ? state.showPremium : showPremium;
        boolean newShowGuideline = (mask & 0x100) != 0 ? state.showGuideline : showGuideline;
        // This throws only when bit 1 is clear and the categories argument itself is null; with
        // bit 1 set, the old list is kept.
        Intrinsics.checkNotNullParameter(newCategories, "categories");
        return new EffectSelectionUiState(newCategories, newCategory, newEffect, newShowImagePicker, newIsLoading, newShowRenderType, newIsPhotoPicked, newShowPremium, newShowGuideline);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EffectSelectionUiState)) {
            return false;
        }
        EffectSelectionUiState effectSelectionUiState = (EffectSelectionUiState) other;
        // The list and the nullable references use null-safe equality; the boolean flags compare
        // directly.
        return Intrinsics.areEqual(this.categories, effectSelectionUiState.categories) && Intrinsics.areEqual(this.selectedCategory, effectSelectionUiState.selectedCategory) && Intrinsics.areEqual(this.selectedEffect, effectSelectionUiState.selectedEffect) && this.showImagePicker == effectSelectionUiState.showImagePicker && this.isLoading == effectSelectionUiState.isLoading && this.showRenderType == effectSelectionUiState.showRenderType && this.isPhotoPicked == effectSelectionUiState.isPhotoPicked && this.showPremium == effectSelectionUiState.showPremium && this.showGuideline == effectSelectionUiState.showGuideline;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold over the fields in constructor order, counting a null category or
        // effect as 0 and each flag as 1 or 0, so it stays consistent with equals.
        int hash = this.categories.hashCode() * 31;
        EffectCategory effectCategory = this.selectedCategory;
        int partialHash = (hash + (effectCategory == null ? 0 : effectCategory.hashCode())) * 31;
        Effect effect = this.selectedEffect;
        return ((((((((((((partialHash + (effect != null ? effect.hashCode() : 0)) * 31) + (this.showImagePicker ? 1 : 0)) * 31) + (this.isLoading ? 1 : 0)) * 31) + (this.showRenderType ? 1 : 0)) * 31) + (this.isPhotoPicked ? 1 : 0)) * 31) + (this.showPremium ? 1 : 0)) * 31) + (this.showGuideline ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("EffectSelectionUiModel(categories=");
        builder.append(this.categories);
        builder.append(", selectedCategory=");
        builder.append(this.selectedCategory);
        builder.append(", selectedEffect=");
        builder.append(this.selectedEffect);
        builder.append(", showImagePicker=");
        builder.append(this.showImagePicker);
        builder.append(", isLoading=");
        builder.append(this.isLoading);
        builder.append(", showRenderType=");
        builder.append(this.showRenderType);
        builder.append(", isPhotoPicked=");
        builder.append(this.isPhotoPicked);
        builder.append(", showPremium=");
        builder.append(this.showPremium);
        builder.append(", showGuideline=");
        builder.append(this.showGuideline);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Takes the fields in the same order as copy's arguments; the list reference is stored as
     * given.
     */
    public EffectSelectionUiState(List<EffectCategory> categories, EffectCategory effectCategory, Effect effect, boolean showImagePicker, boolean isLoading, boolean showRenderType, boolean isPhotoPicked, boolean showPremium, boolean showGuideline) {
        this.categories = categories;
        this.selectedCategory = effectCategory;
        this.selectedEffect = effect;
        this.showImagePicker = showImagePicker;
        this.isLoading = isLoading;
        this.showRenderType = showRenderType;
        this.isPhotoPicked = isPhotoPicked;
        this.showPremium = showPremium;
        this.showGuideline = showGuideline;
    }
}
