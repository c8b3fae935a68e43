/*
 * Runs the anime-style transform screen: it uploads the input image with the chosen style, saves
 * the first returned image as a result, and can later turn the selected result into a video, save
 * it to the gallery or share it. All screen state lives in one state flow of AnimeResultUiModel,
 * and every change goes through copy() so the other fields are kept. Construction loads the
 * original image and starts the first transform at once. Later transforms reuse the image id the
 * server returned, and video, save and share actions work on the selected result. One-shot flags
 * such as isSaved, openGallery, showRefreshTooltip and retryAfter stay set until the screen calls
 * the matching handled method.
 */
package anime

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsHolder
import app.base.BaseViewModel
import app.image.BitmapUtils
import state.EditorEvent
import state.EditorResultState
import app.helper.ViewBindingHelper
import app.network.ApiCallHelper
import app.network.ApiService
import app.remote.ImageRepository
import app.remote.AppRemoteConfig
import app.remote.BitmapHandler
import util.BoolUtils
import com.removebg.app.R
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository

class AnimeResultViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService,
    val animeRepository: ImageRepository,
) : BaseViewModel(context, call, bitmapHandler, subscriptionRepository) {

    private val _uiState: MutableStateFlow<AnimeResultUiModel> =
        MutableStateFlow(AnimeResultUiModel())
    /**
     * The mutable flow itself is exposed as a JVM field, so Java callers read and write the same
     * state the view model updates.
     */
    @JvmField val uiState: MutableStateFlow<AnimeResultUiModel> = _uiState
    /**
     * Read once from remote config; with LazyThreadSafetyMode.NONE it is not synchronized, and the
     * shown code reads it only while stateHolder is initialized during construction.
     */
    private val isRenderVideoEnabled by lazy(LazyThreadSafetyMode.NONE) {
        BoolUtils.toBoolean(AppRemoteConfig.animeTransformConfig.renderVideo)
    }

    /**
     * Runs before stateHolder is initialized, because property initializers and init blocks run in
     * declaration order.
     */
    init {
        _uiState.update { it.copy(originalImage = bitmapHandler.getOriginalImage()) }
        processAnime()
    }

    // Replaces the entry with the same image path (or appends it) and selects it.
    private fun updateResult(
        result: AnimeMediaResult,
        imageId: String = _uiState.value.imageId,
        isSaved: Boolean = _uiState.value.isSaved,
        openGallery: Boolean = _uiState.value.openGallery,
        loadingState: EditorResultState.Loading? = _uiState.value.loadingState,
        showRefreshTooltip: Boolean = _uiState.value.showRefreshTooltip,
    ) {
        // Results are matched by animeImagePath. For example, with results [a, b], a result whose
        // path equals b's replaces index 1, while a new path c is appended as index 2; either way
        // it becomes selectedResult.
        val index =
            _uiState.value.results.indexOfFirst { it.animeImagePath == result.animeImagePath }
        val updatedResults = _uiState.value.results.toMutableList()
        if (index != -1) {
            updatedResults[index] = result
        } else {
            updatedResults.add(result)
        }
        // Each defaulted parameter reads the current state when the call is made, so a caller
        // changes only the fields it passes.
        _uiState.update { currentState ->
            currentState.copy(
                results = updatedResults,
                selectedResult = result,
                imageId = imageId,
                loadingState = loadingState,
                isSaved = isSaved,
                openGallery = openGallery,
                showRefreshTooltip = showRefreshTooltip,
            )
        }
    }

    sealed class ResultEvent : EditorEvent {
        data object ProcessFailed : ResultEvent()
        data object VideoFailed : ResultEvent()
    }

    override fun onCleared() {
        // Only the video files kept in internal storage are deleted; empty paths are skipped, and
        // runCatching ignores any delete that fails.
        _uiState.value.results.mapNotNull { it.videoInternalStoragePath }
            .filter { it.isNotEmpty() }
            .forEach { path ->
                runCatching { File(path).delete() }
            }
    }

    fun generateVideo() {
        // Does nothing without a selection or once the selected result already has a video URL, so
        // switching back to the video tab does not request the video again.
        val selected = _uiState.value.selectedResult ?: return
        if (selected.videoUrl.isNotEmpty()) return

        viewModelScope.launch {
            val styleId = animeRepository.selection.effect?.styleId ?: ""
            // These early returns happen before showLoading, so a result without an image id or
            // output id leaves the screen unchanged and logs no analytics.
            val imageId = _uiState.value.imageId.ifEmpty { return@launch }
            val outputId = selected.outputImageId.ifEmpty { return@launch }
            showLoading(R.string.popup_loading_generate_video, _uiState.value.tab)
            when (val result = ApiCallHelper.safeApiCall { call.generateAnimeVideo(imageId, outputId, styleId) }) {
                is CustomResult.Success -> {
                    // A failed download is handled like a failed request. It clears loading with
                    // isProcessFailed left false, because the image result is still valid, and it
                    // emits the fixed code 1400.
                    runCatching {
                        val videoUrl = result.data.videoUrl.orEmpty()
                        animeRepository.downloadVideo(videoUrl)
                    }.onSuccess { internalPath ->
                        updateResult(
                            result = AnimeMediaResult.copy(selected, null,
                                result.data.videoUrl.orEmpty(), "",
                                internalPath ?: "", 23),
                            loadingState = null,
                        )
                    }.onFailure {
                        setLoading(false)
                        emitError(1400, ResultEvent.VideoFailed)
                    }
                }
                is CustomResult.Error -> {
                    setLoading(false)
                    emitError(result.errorCode, ResultEvent.VideoFailed)
                }
            }
            // Logged after either branch, whether or not the video succeeded.
            AnalyticsHolder.getInstance().logEvent(
                "ANIME_EDITOR_GENERATE_VIDEO",
                Bundle(),
            )
        }
    }

    fun processAnime() {
        // A non-null loadingState means a request is already running, so repeated taps cannot
        // start a second transform.
        if (_uiState.value.loadingState != null) return
        // Without an effect no request is sent; the flag lets the screen react to the missing
        // choice.
        if (animeRepository.selection.effect == null) {
            _uiState.update { it.copy(isEffectMissing = true) }
            return
        }
        viewModelScope.launch {
            showLoading(R.string.popup_loading_anime_transform, 1)
            val selection = animeRepository.selection
            // The first run has no imageId, so the image goes up as the file part "input_image".
            // After a success the server's imageId is stored, so a refresh sends only "image_id"
            // and no file.
            val imageId = _uiState.value.imageId.ifEmpty { null }
            val imagePart = imageId?.let { MultipartBody.Part.createFormData("image_id", it) }
            // The input image is uploaded only when no image id from an earlier request exists.
            val filePart = if (imagePart == null) {
                ViewBindingHelper.createFilePart(bitmapHandler.getInputImage(), "input_image")
            } else {
                null
            }
            val stylePart = MultipartBody.Part.createFormData("style", selection.effect?.styleId ?: "")
            val fPart = MultipartBody.Part.createFormData("run_config", selection.renderType?.label ?: "")
            val imgCountPart = MultipartBody.Part.createFormData("n_results", selection.resultCount)
            when (val result = ApiCallHelper.safeApiCall {
                call.generateAnime(imagePart, filePart, stylePart, fPart, imgCountPart)
            }) {
                is CustomResult.Error ->{
                    // Any error marks the transform as failed. A 429 that carries retryAfter puts
                    // that value in state instead of emitting an error; a 429 without it, and any
                    // other status, emits the error code.
                    setLoading(true)
                      when(result.statusCode){
                        429->{
                            if(result.retryAfter!=null)
                                _uiState.update { it.copy(retryAfter = result.retryAfter) }
                            else emitError(result.errorCode, ResultEvent.ProcessFailed)
                        }else->emitError(result.errorCode, ResultEvent.ProcessFailed)
                    }
                }
                is CustomResult.Success -> {
                    // Only the first returned image is used, even when n_results asks for more.
                    val output =
                        result.data.outputImages?.firstOrNull()
                    val bitmap =
                        output?.image?.let { BitmapUtils.decode(context, it) }
                    // A missing output or an image that fails to decode counts as a failure with
                    // code 1400. The return skips the analytics event below.
                    if (bitmap == null) {
                        setLoading(true)
                        emitError(1400, ResultEvent.ProcessFailed)
                        return@launch
                    }
                    // The bitmap is written to storage and then recycled, so the result keeps only
                    // the file path, which is an empty string if saving returned null.
                    val path =
                        bitmapHandler.saveBitmap(bitmap) ?: ""
                    bitmap.recycle()
                    val animeMediaResult = AnimeMediaResult(
                        path,
                        output.imageId ?: "", 0
                    )
                    updateResult(
                        result = animeMediaResult,
                        imageId = result.data.imageId ?: "",
                        loadingState = null,
                        showRefreshTooltip = !IxveLioApplication.getInstance().getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                            .getBoolean("IS_ANIME_REFRESH_TOOLTIP_SHOWED", false),
                    )
                }
            }
            val bundle = bundleOf(
                Pair("style_id", selection.effect?.styleId ?: ""),
                Pair("quality", selection.renderType?.label ?: ""),
            )
            AnalyticsHolder.getInstance().logEvent(
                "ANIME_EDITOR_TRANSFORM_IMAGE",
                bundle,
            )
        }
    }

    /**
     * The analytics events below are logged at once, before the save coroutine finishes or even
     * when it returns early.
     */
    fun onSaveClick() {
        // Tab 1 shows the image result; the other tab shows the video.
        if (_uiState.value.tab == 1) {
            viewModelScope.launch {
                val selected = _uiState.value.selectedResult ?: return@launch
                val imagePath = selected.animeImagePath
                    ?.takeIf { it.isNotEmpty() } ?: return@launch
                // If the repository returns no gallery URI, nothing is updated and isSaved stays
                // false.
                val galleryUri = animeRepository.saveImage(imagePath) ?: return@launch
                updateResult(AnimeMediaResult.copy(selected, galleryUri, "", "", "", 61), isSaved = true)
            }
            AnalyticsHolder.getInstance().logEvent(
                "ANIME_EDITOR_CLICK_SAVE_IMAGE",
                Bundle(),
            )
        } else {
            saveVideoToGallery(openGallery = true)
            AnalyticsHolder.getInstance().logEvent(
                "ANIME_EDITOR_CLICK_SAVE_VIDEO",
                Bundle(),
            )
        }
    }

    private fun saveVideoToGallery(openGallery: Boolean, onDone: (() -> Unit)? = null) {
        val selected = _uiState.value.selectedResult ?: return
        // A video already copied to the gallery is not copied again; only the flag is set and the
        // callback runs right away.
        if (!selected.videoGalleryPath.isNullOrEmpty()) {
            _uiState.update { it.copy(openGallery = openGallery) }
            onDone?.invoke()
            return
        }

        viewModelScope.launch {
            // If no video has been generated there is no internal path, and neither the save nor
            // onDone happens.
            val internalPath = selected.videoInternalStoragePath?.takeIf { it.isNotEmpty() } ?: return@launch
            runCatching {
                animeRepository.saveVideoToGallery(internalPath)
            }.onSuccess { galleryPath ->
                updateResult(
                    result = AnimeMediaResult.copy(selected, null, "", galleryPath, "", 47),
                    openGallery = openGallery,
                )
                // onDone runs only after a successful copy. A failure is swallowed by runCatching,
                // with no error event.
                onDone?.invoke()
            }
        }
    }

    fun setTab(tab: Int) {
        _uiState.update {
            it.copy(tab = tab)
        }
    }

    fun share(social: Int) {
        // The image tab shares the saved image file directly. The video tab must first put the
        // video in the gallery, and the share runs from the callback after that save.
        if (_uiState.value.tab == 1) {
            val imagePath = _uiState.value.selectedResult?.animeImagePath?.takeIf { it.isNotEmpty() }
            if (imagePath != null) {
                MediaShare.share(context, imagePath, "image/*", social)
            }
            AnalyticsHolder.getInstance().logEvent(
                "ANIME_EDITOR_CLICK_SHARE_IMAGE",
                Bundle(),
            )
        } else {
            saveVideoToGallery(
                openGallery = false,
                onDone = ShareVideoCallback(this, social),
            )
            AnalyticsHolder.getInstance().logEvent(
                "ANIME_EDITOR_CLICK_SHARE_VIDEO",
                Bundle(),
            )
        }
    }

    /**
     * Starting a request clears any earlier failure flag and can switch the tab. processAnime
     * passes 1 so the image tab is shown, and generateVideo keeps the current tab.
     */
    private fun showLoading(messageRes: Int, tab:Int=_uiState.value.tab) {
        _uiState.update {
            it.copy(
                loadingState = EditorResultState.Loading(messageRes),
                tab = tab,
                isProcessFailed = false,
            )
        }
    }

    // Clears the loading state and records whether the image transform failed.
    private fun setLoading(isProcessFailed: Boolean) {
        _uiState.update { it.copy(loadingState = null, isProcessFailed = isProcessFailed) }
    }


    /** Whether the video tab is offered (remote config renderVideo). */
    val stateHolder: StateFlow<Boolean> = MutableStateFlow(isRenderVideoEnabled)

    fun selectTab(tab: Int) = setTab(tab)

    /** The video tab generates the selected result's video the first time it is shown. */
    fun onChangeTabClick(tab: Int) {
        setTab(tab)
        // generateVideo itself returns early when the video already exists, so this call is cheap
        // on later visits.
        if (tab == ResultTab.VIDEO_EFFECT) generateVideo()
    }

    /** Another variant of the same image and style: the server gets the stored image id. */
    fun onRefreshClick() {
        // Hiding the tooltip happens first, so it disappears even when processAnime returns early
        // because a request is running.
        _uiState.update { it.copy(showRefreshTooltip = false) }
        processAnime()
    }

    fun onRetryClick() = processAnime()

    fun retry() = onRetryClick()

    fun onShareClick(platform: Platform) = share(platform.social)

    /** The Java click listeners' forms: a share target by number (1 Facebook ... 4 more) and a tab. */
    fun selectAction(social: Int) = share(social)

    fun postEvent(tab: Int) = onChangeTabClick(tab)

    /** The save after its ad gate (or with ads off). */
    fun proceedWithoutAd() = onSaveClick()

    fun reload() = onSaveClick()

    /**
     * The handled methods below reset the one-shot flags, so the screen reacts to each event only
     * once.
     */
    fun setSavedImageHandled() = _uiState.update { it.copy(isSaved = false) }

    fun setSavedVideoHandled() = _uiState.update { it.copy(openGallery = false) }

    fun setTooltipHandled() = _uiState.update { it.copy(showRefreshTooltip = false) }

    /**
     * Clearing retryAfter ends the rate-limit notice; a later retry is blocked only by
     * loadingState.
     */
    fun setRateLimitHandled() = _uiState.update { it.copy(retryAfter = null) }
}
