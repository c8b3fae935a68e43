package app.anime.effectselection

import ixvelio.app.remove.data.Effect

/** The Kotlin screen's name of the style picker state. */
typealias EffectSelectionUiModel = EffectSelectionUiState

/** Kotlin's copy of the Java state class, with named arguments. */
fun EffectSelectionUiState.copy(
    categories: List<EffectCategory> = this.categories,
    selectedCategory: EffectCategory? = this.selectedCategory,
    selectedEffect: Effect? = this.selectedEffect,
    showImagePicker: Boolean = this.showImagePicker,
    isLoading: Boolean = this.isLoading,
    showRenderType: Boolean = this.showRenderType,
    isPhotoPicked: Boolean = this.isPhotoPicked,
    showPremium: Boolean = this.showPremium,
    showGuideline: Boolean = this.showGuideline,
): EffectSelectionUiState = EffectSelectionUiState(
    categories, selectedCategory, selectedEffect, showImagePicker, isLoading,
    showRenderType, isPhotoPicked, showPremium, showGuideline,
)
