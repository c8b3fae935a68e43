/*
 * Coroutine body that reads the fragment's lazily created view model and grid controller. For each
 * state, it passes the styles of the category named by fragment.category to the controller.
 */
package app.anime.effectselection

import ixvelio.app.remove.screen.anime.effects.EffectsEpoxyController
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Feeds the styles of the fragment's category to its grid whenever the picker's state changes. */
class EffectsUiStateCollector(
    private val fragment: EffectsFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.`viewModel$delegate`.value as EffectSelectionViewModel
        val controller = fragment.`controller$delegate`.value as EffectsEpoxyController
        viewModel.uiState.collect { state ->
            val category = state.categories.firstOrNull { it.name == fragment.category }
            // When no category has that name, an empty list goes to the controller, so the grid is
            // cleared rather than left stale.
            controller.setData(category?.effects.orEmpty())
        }
    }
}
