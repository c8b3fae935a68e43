/*
 * Runs the photo editor screen. It loads the picked image into a bitmap flow and works out which
 * save qualities its size allows. It sends erase requests to the server, built from the top of
 * editHistory, a brush mask and the chosen detected objects. Each successful response is pushed
 * onto that history, and the new image and removed ids are emitted. Saving reads the top of the
 * history again and either composes the result on the device or asks the server for a large image.
 * sessionId is empty until the first successful erase and is sent with every later request. Screen
 * events go through one shared flow, emitted from coroutines on Dispatchers.IO.
 */
package app.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Bundle
import analytics.AnalyticsHolder
import android.util.Base64
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.image.BitmapUtils
import logging.Logger as AppLog
import app.network.ApiService
import app.network.call
import app.network.eraseObject
import app.network.saveLargeImage
import app.remote.AppRemoteConfig
import app.remote.BitmapHandler
import app.util.isConnected
import com.removebg.app.R
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.DetectObjectModel
import ixvelio.app.remove.network.model.EraseObjectModel
import ixvelio.app.remove.network.model.EraseObjectResponseV5
import ixvelio.app.remove.network.model.MaskObject
import ixvelio.app.remove.network.model.SaveLargeImageModel
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.repository.SubscriptionRepository
import java.util.Stack
import model.SavedImage
import state.EditorEvent
import util.BoolUtils

/**
 * context, bitmapHandler and emitError, used in the methods below, are members of BaseViewModel.
 * context2 and apiCall2 are also kept here as public properties.
 */
class EditPhotoViewModel(
    val context2: Context,
    val apiCall2: ApiService,
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository
) : BaseViewModel(context2, apiCall2, bitmapHandler, subscriptionRepository) {

    val tag = "EditPhotoViewModel"

    /**
     * While empty, erase attaches the original preview so the server opens a session. After each
     * successful erase it is replaced with the server's id, or with "" if the response has none.
     */
    @JvmField var sessionId = ""
    @JvmField var imageId = ""

    /**
     * Grows with each successful erase and is emitted as a copy through mutableRemovedIds.
     */
    @JvmField var removedIds = arrayListOf<String>()

    /**
     * Each successful erase response is pushed here, and the top entry is the current edit. Its
     * mask becomes the next erase's maskBase, and saving uses its image and mask. undoStack refers
     * to this same Stack instance, not a copy.
     */
    @JvmField val editHistory = Stack<EraseObjectResponseV5>()
    @JvmField val undoStack = editHistory
    /**
     * Cleared after every successful erase.
     */
    @JvmField val redoStack = Stack<EraseObjectResponseV5>()
    @JvmField var undoJob: Job? = null

    /**
     * Created with no replay, so a state emitted while nothing collects is not kept for later
     * collectors.
     */
    private val mutableScreenState = MutableSharedFlow<EditorScreenState>()
    val screenState: SharedFlow<EditorScreenState> = mutableScreenState.asSharedFlow()
    /** The editor's events as the screen handles them. */
    val screenStates = screenState.map { it.toScreenState() }

    /**
     * Null until a scan fills it, and reset puts it back to null. detectedObjects is this same
     * mutable flow, so writes through either name are shared.
     */
    val mutableDetectedObjects = MutableStateFlow<List<DetectObjectModel>?>(null)
    val detectedObjects: MutableStateFlow<List<DetectObjectModel>?> = mutableDetectedObjects

    val mutableRemovedIds = MutableSharedFlow<Collection<String>>()
    val removedIdsFlow: SharedFlow<Collection<String>> = mutableRemovedIds.asSharedFlow()
    val maskDeleteIds = removedIdsFlow

    /**
     * Holds the image on screen. loadInitialBitmap sets it to the loaded image and each successful
     * erase sets it to the decoded server image. Server-side saving uses it as the preview.
     */
    val mutableBitmap = MutableStateFlow<Bitmap?>(null)
    val bitmap = mutableBitmap.asStateFlow()
    val bitmapEditingFlow = bitmap

    /**
     * Set to true after a successful erase; nothing in this class sets it back to false.
     */
    val mutableHasErased = MutableStateFlow(false)
    val hasErased = mutableHasErased.asStateFlow()
    val enableButtonFlow = hasErased

    var initialBitmap: Bitmap? = null
    var resultBitmap: Bitmap? = null
    /**
     * The longer side of the full image, set by loadInitialBitmap to decide which qualities are
     * offered.
     */
    var maxImageSize = 0

    /**
     * Set to true after a save succeeds; set back to false by the next successful erase and by
     * reset.
     */
    @JvmField var isSaveDone = false
    var firstProcessed = false
        private set
    var firstSaveClick = false
        private set
    private var firstSavedSuccessfully = false

    private var saveJob: Job? = null

    var saveResult: SavedImage? = null
    val savedImage get() = saveResult
    /** The saved image's location, for the saved-image popup. */
    val savedPath get() = saveResult?.uri?.toString()

    var isProcessing = false

    var availableQualities = emptyList<ImageQuality>()
    val imageQualities get() = availableQualities
    /**
     * Once the server has answered a large-image save successfully, later server saves stop
     * attaching the original image file.
     */
    @JvmField var largeImageLoaded = false
    val saveClicked get() = firstSaveClick

    fun onSaveClicked(clicked: Boolean) = setFirstSaveClick(clicked)

    fun removeObjects(selectedIds: List<String>, selectedObjects: List<String>, maskBitmap: Bitmap?) =
        erase(selectedIds, selectedObjects, maskBitmap)

    fun saveImage() = saveImageToGallery()

    fun saveWithQuality(quality: ImageQuality, wait: Boolean) = saveLargeImageToGallery(quality, wait)

    /**
     * Each of these launches a continuation object on Dispatchers.IO and returns its Job.
     */
    fun startAiScan(startTime: Double) = viewModelScope.launch(Dispatchers.IO) {
        StartAiScanContinuation(this@EditPhotoViewModel, startTime)()
    }

    fun undo() = viewModelScope.launch(Dispatchers.IO) { UndoChangeContinuation(this@EditPhotoViewModel)() }

    fun redo() = viewModelScope.launch(Dispatchers.IO) { RedoChangeContinuation(this@EditPhotoViewModel)() }

    fun revert() = viewModelScope.launch(Dispatchers.IO) { RevertChangeContinuation(this@EditPhotoViewModel)() }

    fun pickupNewImage() = viewModelScope.launch(Dispatchers.IO) { PickupNewImageContinuation(this@EditPhotoViewModel)() }

    /** Forgets the scan of the previous image once the screen has cleared it. */
    fun reset() {
        mutableDetectedObjects.value = null
        initialBitmap = null
        availableQualities = emptyList()
        saveResult = null
        isSaveDone = false
        loadInitialBitmap()
    }

    /**
     * The analytics event records "Brush" when a mask bitmap is given and "AutoAI" otherwise, and
     * cuts the joined object types to 100 characters.
     */
    fun erase(selectedIds: List<String>, selectedObjects: List<String>, maskBitmap: Bitmap?) {
        AppLog.setTag(tag)
        AppLog.log("erase $selectedIds $selectedObjects $maskBitmap")
        AnalyticsHolder.get().analytics.log(null, "EDITOR_CLICK_REMOVE", Bundle().apply {
            putString("session_id", sessionId)
            putString("image_id", imageId)
            putString("mode", if (maskBitmap != null) "Brush" else "AutoAI")
            putString("removed_object_types", selectedObjects.joinToString(",").take(100))
        }, false)
        viewModelScope.launch(Dispatchers.IO) {
            // Without a connection it emits error code 1600 with SaveAction.NoInternet and sends
            // no request.
            if (!context.isConnected) {
                emitError(1600, SaveAction.NoInternet)
                return@launch
            }

            val eraseObjectModel = EraseObjectModel()
            eraseObjectModel.sessionId = sessionId

            // The mask of the latest edit is sent as maskBase, so this erase starts from the
            // previous result and not from the original.
            val redoMask = if (editHistory.isNotEmpty()) editHistory.peek() else null
            // Only the first request of a session carries the original preview.
            if (sessionId.isEmpty()) {
                eraseObjectModel.originalPreviewImage = bitmapHandler.getOriginalPreview()
            }
            if (redoMask?.editedImage?.mask != null) {
                eraseObjectModel.maskBase =
                    bitmapHandler.saveString(redoMask?.editedImage?.mask ?: "", "mask_base")
            }

            if (maskBitmap != null) {
                eraseObjectModel.maskBrush =
                    bitmapHandler.saveFile(maskBitmap, "mask_brush", Bitmap.CompressFormat.PNG)
            }

            // Only detected objects whose maskId is among selectedIds are sent. Each box value
            // goes through toInt; if the values are floating point this truncates toward zero, so
            // 12.9 becomes 12.
            if (selectedIds.isNotEmpty()) {
                val maskObjects = ArrayList<MaskObject>()
                val allObjects = mutableDetectedObjects.value ?: emptyList()
                allObjects.filter { selectedIds.contains(it.maskId) }
                    .forEach {
                        maskObjects.add(MaskObject(it.box.toList().map { value -> value.toInt() }, it.mask))
                    }
                eraseObjectModel.maskObjects = maskObjects
            }

            // call wraps the request in CustomResult, so both outcomes are handled by this when.
            when (val result =
                call { apiCall2.eraseObject(eraseObjectModel.sessionId, eraseObjectModel.originalPreviewImage, eraseObjectModel.maskBase, eraseObjectModel.maskBrush,  eraseObjectModel.maskObjects) }) {
                is CustomResult.Success -> {
                    if (!firstProcessed) {
                        setFirstProcessed(true)
                    }
                    sessionId = result.data.sessionId?:""
                    imageId = result.data.editedImage?.imageId?:""
                    // The bitmap is replaced only when the response has an editedImage. If that
                    // image string is null, the bitmap flow becomes null.
                    result.data.editedImage?.let { editedImage ->
                        mutableBitmap.value = editedImage.image?.let {
                            BitmapUtils.decode(context,
                                it
                            )
                        }
                    }

                    result.data.editedImage?.imageId?.let { imageId = it }
                    // The pushed history entry also records the ids this erase removed.
                    result.data.deletedIds.addAll(selectedIds)
                    editHistory.push(result.data)
                    mutableHasErased.value = true

                    AppLog.setTag(tag)
                    AppLog.log("updateEraseRespond done")

                    AppLog.setTag(tag)
                    AppLog.log("removeIds $removedIds $selectedIds")
                    removedIds.addAll(selectedIds)

                    AppLog.setTag(tag)
                    AppLog.log("removeIds emit $removedIds")
                    // toList emits a snapshot, so collectors do not see later additions to
                    // removedIds.
                    mutableRemovedIds.emit(removedIds.toList())
                    emitScreenState(EditorScreenState.DeleteObjectSuccess)
                }

                is CustomResult.Error -> {
                    // The error branch returns before the ad counter, the redo clear and
                    // isSaveDone, so a failed erase changes none of them.
                    emitError(result.errorCode, SaveAction.NoInternet)
                    AppLog.setTag(tag)
                    AppLog.log("Erase done")
                    return@launch
                }
            }

            // The shared AdsService count goes up once per successful erase. The ad event fires
            // only when the count equals afterRemoveTimes + 1 and the config is enabled. For
            // example, afterRemoveTimes = 2 fires on a count of 3. With no config the target is
            // Int.MAX_VALUE + 1, which overflows to Int.MIN_VALUE.
            AdsService.launchCount++
            isSaveDone = false
            redoStack.clear()
            val removeCount = AdsService.launchCount
            val times = AppRemoteConfig.interstitialAdsConfig()?.afterRemoveTimes ?: Int.MAX_VALUE
            val showAds = removeCount == times + 1 &&
                BoolUtils.isTrue(AppRemoteConfig.interstitialAdsConfig()?.enable)

            if (showAds) {
                // The ad event is emitted 500 ms after DeleteObjectSuccess.
                delay(500)
                emitScreenState(EditorScreenState.ShowInterstitialAds)
            }

            AppLog.setTag(tag)
            AppLog.log("Erase done")
        }
    }

    /**
     * With no replay and no buffer, emit suspends until every current collector has taken the
     * state.
     */
    suspend fun emitScreenState(state: EditorScreenState) {
        AppLog.setTag(tag)
        AppLog.log("emitScreenState state ${state.name}")
        mutableScreenState.emit(state)
    }


    /**
     * Every quality list starts with NORMAL. A longer side above BEST.minSourceSize adds HIGH and
     * BEST, and one above only HIGH.minSourceSize adds HIGH. The comparisons are strict, so a size
     * equal to a threshold does not unlock that quality.
     */
    fun loadInitialBitmap() {
        AnalyticsHolder.get().analytics.log(null, "EDITOR_LOAD_IMAGE", Bundle(), false)
        viewModelScope.launch(Dispatchers.IO) {
            initialBitmap = bitmapHandler.load(bitmapHandler.getFull())

            val size = bitmapHandler.getSize()
            maxImageSize = maxOf(size.first, size.second)
            val qualities = arrayListOf(ImageQuality.NORMAL)
                if (maxImageSize > ImageQuality.BEST.minSourceSize) {
                    qualities.addAll(listOf(ImageQuality.HIGH, ImageQuality.BEST))
                } else if (maxImageSize > ImageQuality.HIGH.minSourceSize) {
                    qualities.add(ImageQuality.HIGH)
                }
            availableQualities = qualities
            mutableBitmap.value = initialBitmap
        }
    }

    /**
     * HIGH caps the longer side at quality.targetSize; every other quality passes Int.MAX_VALUE,
     * so the original size is kept.
     */
    private suspend fun saveImageFromLocal(quality: ImageQuality) {
        val mask = if (editHistory.isNotEmpty()) editHistory.peek().editedImage?.mask else null
        val paintWidth = if (quality == ImageQuality.HIGH) quality.targetSize else Int.MAX_VALUE

        val size = bitmapHandler.getSize()
        val originalWidth = size.first
        val originalHeight = size.second
        val ratio = originalWidth.toFloat() / originalHeight.toFloat()
        val width: Int
        val height: Int

        // The ratio keeps the aspect. With a targetSize of 2048, a 4000x3000 image gives ratio
        // 1.333, width 2048 and height 1536. A 3000x4000 image gives height 2048 and width 1536. A
        // square image takes the else branch.
        if (ratio > 1) {
            width = minOf(originalWidth, paintWidth)
            height = (width / ratio).toInt()
        } else {
            height = minOf(originalHeight, paintWidth)
            width = (height * ratio).toInt()
        }
        val inputImg = bitmapHandler.resize(bitmapHandler.load(bitmapHandler.getPath()), paintWidth)

        // Canvas needs a mutable bitmap, hence the ARGB_8888 copy. With no edited bitmap the save
        // ends with an error event instead of SaveDone.
        val eraseBitmap = mutableBitmap.value?.copy(Bitmap.Config.ARGB_8888, true) ?: run {
            emitError(1400, SaveAction.SaveImage(quality))
            return
        }
        // The edited image is scaled to the computed size so it lines up with the resized original
        // drawn below it.
        val scaledECR = Bitmap.createScaledBitmap(eraseBitmap, width, height, true)
        val paint = Paint()
        val canvas = Canvas(scaledECR)

        // Keep only the edited pixels covered by the mask, then fill the rest from the original image
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_IN))

        val maskBitmap = mask?.let { BitmapUtils.decode(context, it) }
        // Without a mask this step is skipped, and the whole edited image stays on top of the
        // original.
        if (maskBitmap != null) {
            val scaledBitmap = Bitmap.createScaledBitmap(
                maskBitmap, width, height, true
            )
            canvas.drawBitmap(scaledBitmap, 0f, 0f, paint)
        }

        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OVER))
        canvas.drawBitmap(inputImg!!, 0f, 0f, paint)

        resultBitmap = scaledECR
        // A null result from save means the gallery write failed, and the method emits error code
        // 1400 and stops.
        saveResult = bitmapHandler.save(scaledECR, context.getString(R.string.app_name))
        if (saveResult == null) {
            emitError(1400, SaveAction.SaveImage(quality))
            return
        }

        // HideSavingImage is emitted before SaveDone on every successful save path.
        emitScreenState(EditorScreenState.HideSavingImage)
        emitScreenState(EditorScreenState.SaveDone)

        isSaveDone = true
        if (!firstSavedSuccessfully) {
            setFirstSavedSuccessfully(true)
        }
    }

    /**
     * Saves at preview resolution. The image is decoded again from the top of the history, or
     * initialBitmap is used when nothing has been erased yet.
     */
    fun saveImageToGallery() {
        AnalyticsHolder.get().analytics.log(null, "EDITOR_CLICK_SAVE", Bundle().apply {
            putString("session_id", sessionId)
            putString("image_id", imageId)
        }, false)
        viewModelScope.launch(Dispatchers.IO) {
            emitScreenState(EditorScreenState.SavingImage)
            resultBitmap =
                if (editHistory.isEmpty()) initialBitmap
                else editHistory.peek().editedImage?.image?.let {
                    BitmapUtils.decode(context, it)
                }
            saveResult = resultBitmap?.let {
                bitmapHandler.save(it, context.getString(R.string.app_name))
            }
            if (saveResult == null) {
                emitError(1400, SaveAction.SaveImage(ImageQuality.NORMAL))
                return@launch
            }

            isSaveDone = true
            emitScreenState(EditorScreenState.HideSavingImage)
            emitScreenState(EditorScreenState.SaveDone)

            if (!firstSavedSuccessfully) {
                setFirstSavedSuccessfully(true)
            }
        }
    }

    /**
     * wait adds a 100 ms delay before SavingImage. The remote config flag then picks on-device
     * composition or the server save.
     */
    fun saveLargeImageToGallery(quality: ImageQuality, wait: Boolean = false) {
        AnalyticsHolder.get().analytics.log(null, "EDITOR_CLICK_SAVE", Bundle().apply {
            putString("session_id", sessionId)
            putString("image_id", imageId)
        }, false)
        viewModelScope.launch(Dispatchers.IO) {
            if (wait) {
                delay(100)
            }
            emitScreenState(EditorScreenState.SavingImage)

            if (AppRemoteConfig.appConfig().saveImageLocalEnable) {
                saveImageFromLocal(quality)
            } else {
                saveOriginalImage(quality)
            }
        }
    }

    private suspend fun saveOriginalImage(quality: ImageQuality) {
        val requestSaveLargeImage = SaveLargeImageModel()

        // The on-screen bitmap is sent as a JPEG preview.
        requestSaveLargeImage.previewImageFile = bitmapHandler.saveFile(
            mutableBitmap.value!!,
            "preview_image_to_save",
            Bitmap.CompressFormat.JPEG
        )

        // The original is sent only until a large image has loaded. HIGH sends a JPEG resized to
        // targetSize at quality 90, Base64-encoded with flag 0 (DEFAULT) and stored as a string
        // file. Other qualities send the full-size file from getPath.
        if (!largeImageLoaded) {
            if (quality == ImageQuality.HIGH) {
                val compressed =
                    bitmapHandler.resize(bitmapHandler.load(bitmapHandler.getPath()), quality.targetSize)
                val outputStream = ByteArrayOutputStream()
                compressed?.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                val encoded = Base64.encodeToString(outputStream.toByteArray(), 0)
                requestSaveLargeImage.originalImageFile =
                    bitmapHandler.saveString(encoded, "HIGH_QUALITY_IMAGE")
            } else {
                val file = File(bitmapHandler.getPath())
                requestSaveLargeImage.originalImageFile = file
            }
        }

        val edited = if (editHistory.isEmpty()) null else editHistory.peek()
        // The mask of the latest edit goes with the request as previewMask.
        if (edited?.editedImage?.mask != null) {
            requestSaveLargeImage.previewMask =
                bitmapHandler.saveString(
                    edited?.editedImage?.mask ?: "",
                    "preview_mask_to_save"
                )
        }

        requestSaveLargeImage.sessionId = sessionId

        val result = call {
            apiCall2.saveLargeImage(
                requestSaveLargeImage.sessionId,
                requestSaveLargeImage.previewImageFile,
                requestSaveLargeImage.originalImageFile,
                requestSaveLargeImage.previewMask
            )
        }

        // A server error, or a success without largeImageToSave, falls back to saveImageFromLocal,
        // which emits its own events. largeImageLoaded is set even when the success carries no
        // image.
        when (result) {
            is CustomResult.Success -> {
                largeImageLoaded = true
                val bmp = result.data.largeImageToSave?.let {
                        BitmapUtils.decode(context, it)
                }
                if (bmp == null) {
                    // Without a large image from the server, compose the result on the device
                    saveImageFromLocal(quality)
                    return
                }

                resultBitmap = bmp
                saveResult = bitmapHandler.save(bmp, context.getString(R.string.app_name))
                if (saveResult == null) {
                    emitError(1400, SaveAction.SaveImage(quality))
                    return
                }
            }

            is CustomResult.Error -> {
                saveImageFromLocal(quality)
                return
            }
        }

        emitScreenState(EditorScreenState.HideSavingImage)
        emitScreenState(EditorScreenState.SaveDone)

        isSaveDone = true
        if (!firstSavedSuccessfully) {
            setFirstSavedSuccessfully(true)
        }
    }

    /**
     * Analytics fire only on a false-to-true change: true, true logs once, while true, false, true
     * logs twice. The same holds for the two setters below.
     */
    fun setFirstSaveClick(firstSaveClick: Boolean) {
        if (!this.firstSaveClick && firstSaveClick == true) {
            AnalyticsHolder.get().analytics.log(null, "FIRST_TIME_CLICK_SAVE", Bundle().apply {
                putString("session_id", sessionId)
            }, false)
        }
        this.firstSaveClick = firstSaveClick
    }

    fun setFirstProcessed(firstProcessed: Boolean) {
        if (!this.firstProcessed && firstProcessed) {
            AnalyticsHolder.get().analytics.log(null, "FIRST_TIME_PROCESSED_IMAGE", Bundle().apply {
                putString("session_id", sessionId)
            }, false)
        }
        this.firstProcessed = firstProcessed
    }

    fun setFirstSavedSuccessfully(firstSavedSuccessfully: Boolean) {
        if (!this.firstSavedSuccessfully && firstSavedSuccessfully) {
            AnalyticsHolder.get().analytics.log(
                null,
                "FIRST_TIME_SAVED_SUCCESSFULLY",
                Bundle().apply {
                    putString("session_id", sessionId)
                },
                false)
        }
        this.firstSavedSuccessfully = firstSavedSuccessfully
    }

    /**
     * Passed to emitError with a code. SaveImage keeps the quality that the failing save used.
     */
    sealed class SaveAction : EditorEvent {
        object NoInternet : SaveAction()
        object Dismiss : SaveAction()
        data class SaveImage(val quality: ImageQuality) : SaveAction()
    }

}
