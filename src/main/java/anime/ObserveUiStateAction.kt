package anime

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The image tab follows the state: it shows the selected variant and enables undo/redo while
 * there is a previous/next variant.
 */
class ObserveUiStateAction(
    private val fragment: AnimeResultFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var shown: String? = null
        (fragment.viewModel.value as AnimeResultViewModel).uiState.collect { state ->
            val binding = fragment.binding ?: return@collect
            val index = state.results.indexOf(state.selectedResult)
            binding.divider.isEnabled = index > 0
            binding.secondaryImage.isEnabled = index != -1 && index < state.results.size - 1
            val path = state.selectedResult?.animeImagePath.orEmpty()
            if (path.isNotEmpty() && path != shown) {
                shown = path
                fragment.loadImage(path)
            }
        }
    }
}
