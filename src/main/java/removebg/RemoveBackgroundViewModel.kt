/*
 * Drives the background-removal screen through one state flow. Construction calls retry, which
 * shows a loading message, decodes the image that bitmapHandler points to, uploads a file part to
 * the removal endpoint and turns a base64 reply into a mask bitmap saved to a temp file; failures
 * clear loading and emit an error event. removeBackground prepares a new image first and then
 * reruns retry. updateEditingBitmaps loads two bitmaps from files and passes them to
 * setEditingBitmaps. Each writer swaps bitmaps in the state first and recycles the replaced ones
 * afterwards, so collectors must not keep old bitmaps.
 */
package removebg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import app.remote.AppRemoteConfig
import app.util.SuspendAdsCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.network.ApiCallHelper
import app.network.ApiService
import app.remote.BitmapHandler
import app.remote.RemoveBackgroundRepository
import app.helper.ViewBindingHelper
import app.image.BitmapUtils
import com.removebg.app.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository
import state.EditorEvent
import state.EditorResultState
import app.remote.saveBitmapToTempFile
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File

class RemoveBackgroundViewModel(bitmapHandler: BitmapHandler,subscriptionRepository: SubscriptionRepository,
                                                     context: Context,
                                                     call: ApiService,
                                                     private val removeBackgroundRepository: RemoveBackgroundRepository
) :
    BaseViewModel(context,call,bitmapHandler, subscriptionRepository){

    /**
     * Single holder of screen state; every change goes through update, and old bitmaps are read
     * from it just before each update so they can be recycled afterwards.
     */
    private val _uiState = MutableStateFlow(RemoveBackgroundUiState())


    sealed class BackgroundEvent : EditorEvent {
        object ErrorEvent : BackgroundEvent()
    }


    val uiState = _uiState

    /**
     * A request starts as soon as the view model exists, so bitmapHandler must already hold an
     * image path.
     */
    init { retry() }

    /** Sends the picked image to the server and keeps the mask it answers with. */
    fun retry() {

        viewModelScope.launch {
            _uiState.update { currentState ->
                currentState.copy(loadingState = EditorResultState.Loading(R.string.popup_loading_processing_remove_background))
            }

            val originalBitmap = bitmapHandler.decodeBitmap(bitmapHandler.getImagePath())
            val inputImagePath = bitmapHandler.getImagePath()
            // Captured before the update and recycled only after it, so the state never refers to
            // a recycled bitmap.
            val oldOriginalBitmap = _uiState.value.originalBitmap
            _uiState.update { currentState ->
                currentState.copy(
                    inputImagePath = inputImagePath,
                    originalBitmap = originalBitmap,
                    bitmapPath = inputImagePath
                )
            }
            // The identity check stops recycling when decodeBitmap returned the very bitmap
            // already stored.
            if (oldOriginalBitmap !== originalBitmap) oldOriginalBitmap?.recycle()

            // The upload is built from bitmapHandler's temp dir under the part name input_image,
            // not from inputImagePath.
            val inputRequestBody = ViewBindingHelper.createFilePart(bitmapHandler.getTempDir(), "input_image")
            val response = ApiCallHelper.apiCall {
                call.removeBackground(inputRequestBody)
            }
            // Results other than Success and Error fall to the empty branch and leave loadingState
            // as it is.
            when (response) {
                is CustomResult.Success -> {
                    // A null outputImage or a failed decode makes let yield null, which sends
                    // control to the run branch below.
                    response.data.outputImage?.let { base64 ->
                        val maskBitmap = BitmapUtils.decode(context, base64) ?: return@let null

                        // The saved path goes to both outputImagePath and maskBitmapPath, so the
                        // next retry or onCleared can delete it.
                        val maskBitmapPath = removeBackgroundRepository.saveBitmapToTempFile(maskBitmap, "")
                        val oldMaskBitmap = _uiState.value.maskBitmap
                        val oldOutputImagePath = _uiState.value.outputImagePath
                        _uiState.update { currentState ->
                            currentState.copy(
                                outputImagePath = maskBitmapPath,
                                maskBitmap = maskBitmap,
                                maskBitmapPath = maskBitmapPath,
                                loadingState = null
                            )
                        }
                        releaseOldMask(oldMaskBitmap, maskBitmap, oldOutputImagePath, maskBitmapPath)
                    } ?: run {
                        // A reply without a readable image is an error too, so loading ends.
                        _uiState.update { it.copy(loadingState = null) }
                        emitError(1400, BackgroundEvent.ErrorEvent)
                    }
                }

                is CustomResult.Error -> {
                    _uiState.update { currentState ->
                        currentState.copy(
                            loadingState = null
                        )
                    }
                    emitError(1400, BackgroundEvent.ErrorEvent)
                }

                else -> {}
            }

        }
    }

    /** Another picked image: prepared at the same size as the first, then sent to the server. */
    fun removeBackground(uri: Uri) {
        viewModelScope.launch {
            // When SuspendAdsCheck returns true the premium dimension from remote config is used,
            // otherwise the free one.
            val dimension = if (SuspendAdsCheck()) {
                AppRemoteConfig.getRemoveBgConfig().premiumDimension
            } else {
                AppRemoteConfig.getRemoveBgConfig().freeDimension
            }
            // Preparing the image runs on the IO dispatcher; only a true result triggers retry,
            // which then reads the image path from bitmapHandler again.
            val prepared = withContext(Dispatchers.IO) {
                bitmapHandler.removeBackground(uri, dimension, bitmapHandler.getDefaultOptions())
            }
            if (prepared) retry()
        }
    }

    /** Releases the mask bitmap and mask file of an earlier retry once a new mask replaces them. */
    private fun releaseOldMask(oldMask: Bitmap?, newMask: Bitmap, oldPath: String?, newPath: String?) {
        if (oldMask !== newMask) oldMask?.recycle()
        // The file is deleted only when the path changed, so a path reused by the new mask
        // survives.
        if (oldPath != null && oldPath != newPath) File(oldPath).delete()
    }

    /**
     * This releases both current bitmaps and the mask file saved by the latest retry. Mask paths set later are
     * kept only in maskBitmapPath and are not deleted here.
     */
    override fun onCleared() {
        _uiState.value.originalBitmap?.recycle()
        _uiState.value.maskBitmap?.recycle()
        val file = File(_uiState.value.outputImagePath ?: "")
        if (file.exists()) {
            file.delete()
        }
    }

    fun updateEditingBitmaps(
        bitmapPath: String,
        maskBitmapPath: String,
        editRect: Rect?,
        isMaskEdited: Boolean
    ) {

        // Both files load concurrently and are awaited together.
        viewModelScope.launch {
            val originalBitmapDeferred = async { removeBackgroundRepository.getBitmapFromFilePath(bitmapPath) }
            val maskBitmapDeferred = async { removeBackgroundRepository.getBitmapFromFilePath(maskBitmapPath) }

            val originalBitmap = originalBitmapDeferred.await()
            val maskBitmap = maskBitmapDeferred.await()

            // If either load returns null the state is left unchanged.
            if (originalBitmap != null && maskBitmap != null) {
                setEditingBitmaps(
                    originalBitmap,
                    bitmapPath,
                    maskBitmap,
                    maskBitmapPath,
                    editRect,
                    isMaskEdited
                )
            }
        }
    }
    /**
     * Replaces both bitmaps, their paths, editRect and the two flags in one update; omitted
     * arguments reset editRect to null and both flags to false.
     */
    fun setEditingBitmaps(
        originalBitmap: Bitmap,
        bitmapPath: String,
        maskBitmap: Bitmap,
        maskBitmapPath: String,
        editRect: Rect?=null,
        isMaskEdited: Boolean = false,
        isResultReady: Boolean = false
    ) {
        val oldOriginalBitmap = _uiState.value.originalBitmap
        val oldMaskBitmap = _uiState.value.maskBitmap
        _uiState.update { currentState ->
            currentState.copy(
                originalBitmap = originalBitmap,
                maskBitmap = maskBitmap,
                editRect = editRect,
                bitmapPath = bitmapPath,
                maskBitmapPath = maskBitmapPath,
                isMaskEdited = isMaskEdited,
                isResultReady = isResultReady
            )
        }
        // Unlike retry there is no identity check, so passing the bitmap already in the state
        // would recycle the bitmap now stored.
        oldOriginalBitmap?.recycle()
        oldMaskBitmap?.recycle()
    }

}
