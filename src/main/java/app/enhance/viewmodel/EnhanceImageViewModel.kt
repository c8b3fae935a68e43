/*
 * Runs an image-enhancement screen: on creation it picks size limits, starts a 2x enhancement and
 * preloads ads, and later calls re-enhance, save the result or edit single faces. Results reach
 * the UI through StateFlows for paths, loading and progress, plus a buffered channel of one-shot
 * save events. changeModel and switchEditorState share editorState, selectedFaceIndex and editJob:
 * in Idle mode a model choice is applied to every face through swapFaces, while in Face mode only
 * the chosen face is cropped and redrawn. Each new edit cancels the job held in editJob before
 * starting its own.
 */
package app.enhance.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.network.ApiService
import app.network.AuthState
import app.remote.AppRemoteConfig
import app.remote.BitmapHandler
import app.util.SuspendAdsCheck
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.removebg.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import ixvelio.app.remove.network.model.AdditionFaceResponse
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.repository.SubscriptionRepository
import model.SavedImage
import state.DialogResult
import state.EditorResultState
import state.EnhanceState

class EnhanceImageViewModel(
    val bitmapHandler4: BitmapHandler,
    private val subscriptionRepository4: SubscriptionRepository,
    private val context3: Context,
    val enhanceCall: ApiService,
    val imageLoader: ImageLoader,
) : BaseViewModel(context3, enhanceCall, bitmapHandler4, subscriptionRepository4) {

    var originalImagePath: String? = ""
    private var resultPath: String? = ""
    /** The picked image's path (the "before" image); the same as resultPath. */
    var imagePath: String?
        get() = resultPath
        set(value) {
            resultPath = value
        }
    var imageUri: android.net.Uri? = null
    var cachedPath: String? = null
    /**
     * Finished enhancements, keyed by a String, so that repeat requests without forceReload can
     * reuse them.
     */
    val resultCache = mutableMapOf<String, EnhanceResponse>()
    var additionFaceResponses: List<AdditionFaceResponse> = emptyList()
    /**
     * The value written here in loadInitialBitmap is the new image's path.
     */
    val faceCountState = MutableStateFlow<String?>(null)
    val faceCountFlow = faceCountState.asStateFlow()
    val resultPathState = MutableStateFlow<String?>(null)
    val resultPathFlow = resultPathState.asStateFlow()
    /**
     * Starts with a model count of 3 and no faces until a result fills it in.
     */
    val additionalFaceState = MutableStateFlow<EnhanceImageViewModel.AdditionalFaceState?>(
        EnhanceImageViewModel.AdditionalFaceState(3, emptyList())
    )
    @JvmField
    val additionalFaceFlow = additionalFaceState.asStateFlow()
    val enhancedPathState = MutableStateFlow<String?>(null)
    val enhancedPathFlow = enhancedPathState.asStateFlow()
    val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()
    /**
     * BUFFERED, so send only suspends once the buffer is full; receiveAsFlow hands each event to a
     * single collector, so Saving, Error, Saved and Done are consumed once.
     */
    val editorStateChannel = Channel<EnhanceState>(Channel.BUFFERED)
    val editorStateEvents = editorStateChannel.receiveAsFlow()
    /** The enhance task's progress (loading with its message, uploading, idle). */
    val editorResultState = MutableStateFlow<EditorResultState>(EditorResultState.Idle)
    /**
     * The same object as editorResultState, not a copy, so a write through either name is seen
     * through both.
     */
    val progressState = editorResultState
    /**
     * Chooses the path taken by changeModel: Idle swaps all faces, Face(id) edits only the face
     * with that id.
     */
    @JvmField var editorState: EditorState = EditorState.Idle
    /**
     * Index into a face's list of model images; changeModel also stores the model index here.
     */
    @JvmField var selectedFaceIndex = 0
    /**
     * Only the most recent loading-message job is kept; showLoadingPopup cancels the previous one.
     */
    private var loadingJob: Job? = null
    var isLoading = false
    var editJob: Job? = null
    var isSaved = false
    var zoomLevel = 1
    /**
     * Keys are the enhance factors 2 and 4; loadInitialBitmap halves the values when the image
     * already sits at the size limit.
     */
    var sizeByModel = mapOf(2 to 2, 4 to 4)
    var savedImage: SavedImage? = null

    init {
        loadInitialBitmap()
        // load interstitial ads
        val interstitialAdsConfig = AppRemoteConfig.getInterstitialAdsConfig()
        // Each interstitial is loaded only when its slot on AdsService is still empty, so a ready
        // ad is not reloaded.
        if (interstitialAdsConfig?.enhanceImageEnabled == true) {
            if (AdsService.enhancingInterstitial == null) {
                AdsService.loadInterstitial(null, AdsService.AdsPosition.ENHANCING)
            }
            if (AdsService.defaultInterstitial == null) {
                AdsService.loadInterstitial(null, AdsService.AdsPosition.ON_SAVE)
            }
        }
        // preload rewarded onSave ads
        if (AppRemoteConfig.isAdsEnabled()) {
            AdsService.loadRewardedAd(AdsService.AdsPosition.ON_SAVE_ENHANCE, null)
        }
    }

    /** Enhances at [factor] (2 or 4), from the cache unless [forceReload]. */
    fun enhance(factor: Int, forceReload: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        // Each call launches a new task on the IO dispatcher; the returned Job lets the caller
        // cancel it.
        EnhanceImageInvokeTask(this@EnhanceImageViewModel, factor, forceReload).invoke()
    }

    fun updateAuthState(authState: AuthState) = showLoadingPopup(authState)

    /** Draws the chosen model of each face (faceId to model index) over the enhanced image. */
    suspend fun swapFaces(faceIdMap: Map<Int, Int>) = SwapFacesCoroutine(this, faceIdMap).run()

    /** Forgets the previous image's results before a new image is enhanced. */
    fun pickupNewImage() = viewModelScope.launch(Dispatchers.IO) { PickupNewImageCoroutine(this@EnhanceImageViewModel).run() }

    /**
     * A signed-out state shows the enhancing message, and any other state shows the finishing
     * message.
     */
    private fun showLoadingPopup(authState: AuthState) {
        var message =
            if (authState == AuthState.SignedOut.INSTANCE) R.string.popup_loading_enhancing else R.string.popup_loading_finishing
        loadingJob?.cancel()
        loadingJob = viewModelScope.launch(Dispatchers.IO) {
            progressState.value = EditorResultState.Loading(message)
        }
    }

    fun changeModel(modelIndex: Int) {
        editJob?.cancel()
        selectedFaceIndex = modelIndex
        // In Face mode only the chosen face changes; in Idle mode every face gets the same model.
        when (val updateAdditionEditorState = editorState) {
            is EditorState.Face -> editJob = viewModelScope.launch {
                loadingState.value = true
                val additionFaceResponse =
                    additionFaceResponses.first { it.faceId == updateAdditionEditorState.id }
                val faces = additionFaceResponse.faces ?: emptyList()
                val image = faces[selectedFaceIndex]
                val bitmap = loadImageFromUrl(image)
                bitmap?.let {
                    val box = (additionFaceResponse.box ?: emptyList()).toMutableList()
                    enhancedPathState.value = bitmapHandler4.saveEdited(
                        originalImagePath ?: "", it, box, zoomLevel, it.width, it.height
                    )
                }
                loadingState.value = false
            }

            is EditorState.Idle -> {
                val faceModelHash = mutableMapOf<Int, Int>()
                // Builds faceId to model index for every known face; for example, faces 1 and 2
                // with model 0 give {1=0, 2=0}.
                additionFaceResponses.forEach { face ->
                    faceModelHash[face.faceId!!] = modelIndex
                }
                editJob = viewModelScope.launch(Dispatchers.IO) {
                    swapFaces(faceModelHash)
                }
            }
        }
    }

    /**
     * Returns null whenever Coil gives anything other than a SuccessResult holding a
     * BitmapDrawable, for example after a failed download.
     */
    suspend fun loadImageFromUrl(
        url: String
    ): Bitmap? {

        val request = ImageRequest.Builder(context3).apply {
            data(url)
            // Hardware bitmaps cannot have their pixels read or be drawn into a software canvas,
            // and the result is passed on for saving and compositing.
            allowHardware(false)
        }.build()

        val result = imageLoader.execute(request)
        val drawable = result as? SuccessResult
        val bitmap = (drawable?.drawable as? BitmapDrawable)?.bitmap

        return bitmap
    }

    /**
     * Runs once from init and ends by starting a 2x enhancement that does not force a reload, so
     * the cache is used when it already holds a result.
     */
    fun loadInitialBitmap() {
        val eventParam = Bundle()
        Firebase.analytics.logEvent("EDITOR_LOAD_IMAGE", eventParam)

        viewModelScope.launch(Dispatchers.IO) {
            // check image size
            val imagePath = bitmapHandler4.newImagePath()
            // A file whose size cannot be read counts as 0x0, which never matches the limit unless
            // the limit is 0.
            val (imageWidth, imageHeight) = bitmapHandler4.imageDimension(imagePath) ?: Pair(0, 0)
            val max = runBlocking { SuspendAdsCheck() }
            val maxSize = if (max) AppRemoteConfig.getEnhanceImageConfig().premiumMaxSupportedImageSize
            else AppRemoteConfig.getEnhanceImageConfig().standardMaxSupportedImageSize

            // Falls back to 3000 when the config has no limit. For a 3000x2000 image the larger
            // side equals 3000, so the map becomes 2 to 1 and 4 to 2; at 2999 pixels the default 2
            // and 4 stay.
            if (maxOf(imageWidth, imageHeight) == (maxSize ?: 3000)) {
                sizeByModel = mapOf(2 to 1, 4 to 2)
            } else {
                sizeByModel = mapOf(2 to 2, 4 to 4)
            }

            // resultPath and resultPathState now both point at the new image, which the Idle
            // editor state shows.
            resultPath = bitmapHandler4.newImagePath()
            faceCountState.value = bitmapHandler4.newImagePath()
            resultPathState.value = bitmapHandler4.newImagePath()

            // Started only after the size map above is set, so the enhancement sees the final
            // sizeByModel.
            viewModelScope.launch(Dispatchers.IO) {
                EnhanceImageInvokeTask(this@EnhanceImageViewModel, 2, false).invoke()
            }
        }
    }

    /**
     * Does nothing when no enhanced path exists yet or the path is empty.
     */
    fun saveImageToGallery() {
        viewModelScope.launch(Dispatchers.IO) {
            enhancedPathState.value?.let { enhanceSavePath ->
                if (enhanceSavePath.isEmpty()) return@launch
                editorStateChannel.send(EnhanceState.Saving)
                val bitmap = bitmapHandler4.decodeBitmap(enhanceSavePath)
                savedImage =
                    bitmapHandler4.saveToGallery(bitmap, context3.getString(R.string.app_name))
                // A null result from saveToGallery sends Error and stops before any success event.
                if (savedImage == null) {
                    editorStateChannel.send(EnhanceState.Error)
                    return@launch
                }
                // dispose resources
                bitmap.recycle()
                // Success sends Saved and then Done, in that order, through the same channel.
                isSaved = false
                editorStateChannel.send(EnhanceState.Saved)
                editorStateChannel.send(EnhanceState.Done)
            }
        }
    }

    /**
     * Cancels any running edit first, so that a slow face load cannot overwrite the state that was
     * just chosen.
     */
    fun switchEditorState(state: EditorState) {
        editJob?.cancel()
        editorState = state
        when (state) {

            is EditorState.Idle -> {
                viewModelScope.launch {
                    loadingState.value = true
                    resultPathState.value = resultPath
                    // Returning to Idle restores the full "before" image and re-applies the
                    // current model index to every face.
                    changeModel(selectedFaceIndex)
                }
            }

            is EditorState.Face -> editJob = viewModelScope.launch {
                // The crop below maps the face box from original-image pixels into the enhanced
                // image, so both images' widths must be readable; if either is missing, loading is
                // cleared and the step stops.
                loadingState.value = true
                val additionFaceResponse = additionFaceResponses.first { it.faceId == state.id }
                val box = arrayListOf<Int>().apply { addAll(additionFaceResponse.box ?: emptyList()) }
                val (richWidth, _) = bitmapHandler4.imageDimension(resultPath ?: "") ?: run { loadingState.value = false; return@launch }
                val (originalWidth, _) = bitmapHandler4.imageDimension(originalImagePath ?: "") ?: run { loadingState.value = false; return@launch }
                val faces = additionFaceResponse.faces ?: emptyList()
                val image = faces.getOrNull(selectedFaceIndex) ?: ""
                val bitmap = loadImageFromUrl(image)
                bitmap?.let {
                    // Ratio of original width to enhanced width, per zoom level. For example,
                    // original 1000, enhanced 2000 and zoom 1 give 0.5, so the box [100,100,50,50]
                    // becomes [200,200,100,100], with fractions truncated by toInt.
                    val resize = originalWidth.toFloat() / richWidth / zoomLevel
                    val resizeBox = box.map { distance -> (distance / resize).toInt() }
                    val currentBitmap = bitmapHandler4.decodeBitmap(resultPath ?: "")
                    // The four box values are used as x, y, width and height of the crop taken
                    // from the enhanced image.
                    val sampleBitmap = Bitmap.createBitmap(
                        currentBitmap,
                        resizeBox[0],
                        resizeBox[1],
                        resizeBox[2],
                        resizeBox[3],
                        null,
                        false
                    )
                    // The timestamp keeps each crop in its own file, so a newer crop does not
                    // overwrite an earlier one.
                    val tempImagePath =
                        "${bitmapHandler4.tempDirectory()}Temp_image${System.currentTimeMillis()}"
                    bitmapHandler4.saveBitmap(sampleBitmap, tempImagePath, Bitmap.CompressFormat.JPEG)

                    // dispose resources
                    sampleBitmap.recycle()
                    currentBitmap.recycle()

                    // The cropped face becomes the "before" view, and the face drawn with the
                    // chosen model becomes the enhanced view.
                    resultPathState.value = tempImagePath
                    enhancedPathState.value = bitmapHandler4.saveEdited(
                        originalPath = originalImagePath ?: "",
                        selectedBitmap = it,
                        box = box,
                        zoomLevel = zoomLevel,
                        compressWidth = it.width,
                        compressHeight = it.height
                    )
                }
                loadingState.value = false
            }
        }
    }

    /**
     * Cached output of one enhancement: the input and output file paths, the extra zoom and the
     * per-face responses.
     */
    data class EnhanceResponse(
        val originalImageFilePath: String,
        val enhancedImageFilePath: String,
        val additionalZoom: Int,
        val faceResponse: List<AdditionFaceResponse>,
    )

    data class AdditionalFaceState(
        @JvmField val modelCount: Int, @JvmField val faces: List<Face>
    )

    /**
     * One face in the additional-face state, with its bitmap and whether it can be selected.
     */
    data class Face(
        @JvmField val id: Int, @JvmField val bitmap: Bitmap, @JvmField val selectable: Boolean
    )

    /**
     * Either no face is selected (Idle) or one face is selected by its id.
     */
    sealed class EditorState {
        object Idle : EditorState()
        data class Face(@JvmField val id: Int) : EditorState()
    }

}
