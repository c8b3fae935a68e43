package app.restyle

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.network.ApiCallHelper
import app.network.ApiService
import app.remote.AppRemoteConfig
import app.remote.BitmapHandler
import ixvelio.app.remove.data.Effect
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import restyling.RestyleSaveJob
import state.EditorEvent

/**
 * The restyle screen: the styles from the server, the restyled image of the chosen style (kept per
 * style), the interstitial counter and the gallery save.
 */
class RestyleViewModel(
    context: Context,
    call: ApiService,
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
) : BaseViewModel(context, call, bitmapHandler, subscriptionRepository) {

    /**
     * [prompt] is the shown result (empty until a style is applied) and [isProcessing] the running
     * restyle; [savedUri] is the gallery copy of the last save, until the screen has shown it.
     */
    data class UiState(
        @JvmField val styleId: String = "",
        @JvmField val imageUrl: String = "",
        @JvmField val showOriginal: Boolean = false,
        @JvmField val loading: Boolean = false,
        @JvmField val loadingText: Int = 0,
        @JvmField val message: String? = null,
        @JvmField val styles: List<Effect> = emptyList(),
        @JvmField val savedUri: Uri? = null,
    ) {
        @JvmField val prompt: String = imageUrl
        @JvmField val isProcessing: Boolean = loading

        /** The empty state (Java `new UiState(0)`). */
        constructor(@Suppress("UNUSED_PARAMETER") mask: Int) : this()
    }

    sealed class Event : EditorEvent {
        open class StyleSelected(@JvmField val styleId: String) : Event()
        object Save : Event()
    }

    sealed class ErrorEvent {
        /** A failed restyle of [styleId]; the error dialog's retry restyles it again. */
        class ErrorLog(styleId: String) : Event.StyleSelected(styleId)
    }

    @JvmField val uiState = MutableStateFlow(UiState())

    /** The same state under the names the screen reads. */
    @JvmField val _state = uiState
    @JvmField val state = uiState

    /** Restyled image path per style id. */
    @JvmField val restyledImages = HashMap<String, String>()
    @JvmField var restyleCount = 0
    @JvmField var firstRestyleTime = AppRemoteConfig.getInterstitialAdsConfig()?.atFirstRestyleTime ?: -1

    /** The restyle count at which the next interstitial shows. */
    var adsCounter: Int
        get() = firstRestyleTime
        set(value) {
            firstRestyleTime = value
        }
    @JvmField val showInterstitial = MutableStateFlow(false)
    @JvmField var imageId: String? = null
    @JvmField var selectedStyle: String? = null
    @JvmField var retryCount = 0
    @JvmField val styleHistory = ArrayList<String>()

    fun loadStyles() {
        viewModelScope.launch {
            when (val result = ApiCallHelper.safeApiCall { call.getRestyleStyles() }) {
                is CustomResult.Success -> uiState.update { it.copy(styles = result.data.styles.orEmpty()) }
                is CustomResult.Error -> emitError(result.errorCode, LoadStyles)
            }
        }
    }

    /** Saves the shown result to the gallery. */
    fun saveImage() {
        viewModelScope.launch { RestyleSaveJob(this@RestyleViewModel, null).invoke(this) }
    }

    fun save() = saveImage()

    /** The retry of a failed style list. */
    object LoadStyles : EditorEvent
}
