/*
 * Keeps the restyle screen in step with its view model inside the given scope. A child coroutine
 * watches showInterstitial, and the main collect applies each uiState to the binding. invoke
 * suspends until the scope is cancelled.
 */
package restyling

import android.view.View
import app.restyle.RestyleViewModel
import app.restyle2.RestyleView
import coil.load
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.restyle.RestyleActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.SavedImage
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Keeps the restyle screen in step with its state: the loading block, the shown image (the
 * original while held), the style list with the chosen style ticked, the interstitial the
 * counter asks for and the saved-image popup.
 */
class RestyleObserveJob(
    private val activity: RestyleActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = (activity.viewModel as RestyleViewModel)
        // This runs as a child so it works alongside the uiState collect below, which does not
        // return.
        scope.launch {
            viewModel.showInterstitial.collect { show ->
                if (show) {
                    // The flag is reset before showing, so one request shows the ad once.
                    viewModel.showInterstitial.value = false
                    AdsService.showInterstitial(activity, AdsService.AdsPosition.RESTYLING) {}
                }
            }
        }
        // Holds the last path given to the image view. It lives outside the collect so it persists
        // across states.
        var shownImage: String? = null
        viewModel.uiState.collect { state ->
            val binding = activity.binding ?: return@collect
            binding.blockView.visibility = if (state.loading) View.VISIBLE else View.GONE
            if (state.loading && state.loadingText != 0) {
                activity.showLoading(activity.getString(state.loadingText))
            } else {
                activity.dismissLoadingDialog()
            }
            // While the compare button is held, or before any result exists, the input image is
            // shown.
            val image = if (state.showOriginal || state.imageUrl.isEmpty()) {
                viewModel.bitmapHandler.getInputImage().path
            } else {
                state.imageUrl
            }
            // Equal paths are skipped, so states that only change loading or styles do not reload
            // the image.
            if (image != shownImage) {
                shownImage = image
                binding.vSnapPad.load(File(image))
            }
            binding.rvStyles.withModels {
                state.styles.forEach { effect ->
                    val styleId = effect.styleId.orEmpty()
                    RestyleView().apply {
                        styleThumbnail = effect.thumbnailUrl.orEmpty()
                        label = effect.name.orEmpty()
                        selected = styleId == state.styleId
                        clickListener = View.OnClickListener {
                            activity.onStateChanged(RestyleViewModel.Event.StyleSelected(styleId))
                        }
                    }.id(styleId).addTo(this)
                }
            }
            // savedUri is cleared before the popup, so a later emission does not open the popup
            // again.
            state.savedUri?.let { uri ->
                viewModel.uiState.update { it.copy(savedUri = null) }
                activity.showSavedImageDialog(SavedImage(uri), "RESTYLE", null)
            }
        }
    }
}
