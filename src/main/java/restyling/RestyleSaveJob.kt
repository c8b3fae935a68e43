/*
 * Saves the current restyle result. The file is decoded and written to the gallery on the IO
 * dispatcher. A failure is reported through emitError for the Save event, and success puts the URI
 * in uiState, where RestyleObserveJob shows the popup.
 */
package restyling

import android.graphics.BitmapFactory
import app.restyle.RestyleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Copies the shown restyle result into the gallery; the screen then shows the saved-image popup. */
class RestyleSaveJob(
    private val viewModel: RestyleViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With an empty path there is no result yet, so the job returns.
        val path = viewModel.uiState.value.imageUrl.ifEmpty { return }
        val saved = withContext(Dispatchers.IO) {
            BitmapFactory.decodeFile(path)?.let { viewModel.bitmapHandler.saveToGallery(it, "Restyle") }
        }
        // A file that does not decode also gives null here.
        if (saved == null) {
            viewModel.emitError(1400, RestyleViewModel.Event.Save)
            return
        }
        viewModel.uiState.update { it.copy(savedUri = saved.uri) }
    }
}
