/*
 * Coroutine body run for EffectSelectionViewModel. It updates uiState through the state's masked
 * static copy and calls the styles API through ApiCallHelper.safeApiCall. On success it writes a
 * fresh state; on error it updates the state again and emits LoadFailed with the error code.
 */
package app.anime.effectselection

import app.network.ApiCallHelper
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import state.EditorEvent
import kotlin.coroutines.Continuation

/**
 * The style picker's first load: the styles of `api/imagen/v1/styles` grouped by category (in the
 * server's order), the first category selected, and the tutorial unless it was shown before.
 */
class InitialLoadCoroutine(
    private val viewModel: EffectSelectionViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The fifth value, isLoading in the state's constructor order, is true here and false in
        // the error update below.
        viewModel.uiState.update { EffectSelectionUiState.copy(it, null, null, null, false, true, false, false, false, false, 0x1EF) }
        when (val result = ApiCallHelper.safeApiCall { viewModel.call.getAnimeStyles() }) {
            is CustomResult.Success -> {
                // groupBy keeps first-appearance order and puts a null category under the empty
                // name; for example, styles A(x), B(y), C(x) give [x: A, C] then [y: B], and x is
                // selected. A null style list leaves no categories and none selected.
                val categories = result.data.styles.orEmpty()
                    .groupBy { it.category.orEmpty() }
                    .map { (name, effects) -> EffectCategory(name, effects) }
                // The tutorial is shown only while this flag is false or absent in the
                // preferences.
                val showGuideline = !IxveLioApplication.getInstance().getSharedPreferences("snap_edit", 0)
                    .getBoolean("SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", false)
                viewModel.uiState.update {
                    EffectSelectionUiState(
                        categories, categories.firstOrNull(), it.selectedEffect, it.showImagePicker, false,
                        it.showRenderType, it.isPhotoPicked, it.showPremium, showGuideline,
                    )
                }
            }
            is CustomResult.Error -> {
                viewModel.uiState.update { EffectSelectionUiState.copy(it, null, null, null, false, false, false, false, false, false, 0x1EF) }
                viewModel.emitError(result.errorCode, LoadFailed)
            }
        }
    }

    /** The style list could not be loaded. */
    object LoadFailed : EditorEvent
}
