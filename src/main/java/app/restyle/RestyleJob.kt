/*
 * Applies a style to the view model's image and publishes the result through uiState. A style
 * already applied is served from the restyledImages cache. Otherwise the call counts toward an
 * interstitial ad, shows a loading state and uploads either the input image or the server's image
 * id together with the style id. On success the output is loaded on the IO dispatcher, saved and
 * cached by style; on any failure loading is cleared and an error carrying the style id is
 * emitted. RestyleJob wraps the call as a suspend function of a CoroutineScope.
 */
package app.restyle

import com.removebg.app.R
import app.image.BitmapUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update
import app.network.ApiCallHelper
import okhttp3.MultipartBody
import app.restyle.RestyleViewModel.ErrorEvent.ErrorLog
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.RestyleImageResponse
import app.helper.ViewBindingHelper
import app.remote.AppRemoteConfig
import kotlin.coroutines.Continuation

suspend fun RestyleViewModel.restyle(styleId: String) {
    // Nếu đã restyle ảnh với style này rồi
    if (restyledImages.containsKey(styleId)) {
        uiState.update {
            it.copy(showOriginal = false, styleId = styleId, imageUrl = restyledImages[styleId] ?: "")
        }
        return
    }

    // Hiện ads nếu đủ điều kiện
    if (restyleCount == adsCounter) {
        val ads = AppRemoteConfig.getInterstitialAdsConfig()
        // For example, with adsCounter 2 and afterRestyleTimes 3, the ad shows on the call where
        // restyleCount is 2 and next when it reaches 5.
        adsCounter += ads?.afterRestyleTimes ?: -1
        showInterstitial.value = true
    }
    restyleCount++

    uiState.update {
        it.copy(
            loading = true,
            loadingText = R.string.popup_loading_restyle,
            styleId = styleId,
            showOriginal = false,
            message = null
        )
    }

    val result = ApiCallHelper.safeApiCall {
        // Exactly one image part is sent: the file while imageId is null or empty, and afterwards
        // only the id.
        call.restyleImage(
            if (imageId.isNullOrEmpty()) ViewBindingHelper.createFilePart(bitmapHandler.getInputImage(), "input_image") else null,
            if (!imageId.isNullOrEmpty()) MultipartBody.Part.createFormData("image_id", imageId ?: "") else null,
            MultipartBody.Part.createFormData("style_id", styleId)
        )
    }

    when (result) {
        is CustomResult.Success -> {
            imageId = (result.data as RestyleImageResponse).imageId
            val bitmap = (result.data as RestyleImageResponse).outputImage?.takeIf { it.isNotEmpty() }
                ?.let { withContext(Dispatchers.IO) { BitmapUtils.loadBitmap(context, it) } }
            if (bitmap == null) {
                uiState.update { it.copy(loading = false) }
                emitError(1400, ErrorLog(styleId))
            } else {
                with(bitmapHandler) {
                    val uri = saveBitmap(bitmap)
                    bitmap.recycle()
                    // Only a saved URI is cached, so a failed save leaves the style to be
                    // requested again.
                    if (uri != null) restyledImages[styleId] = uri
                    uiState.update { it.copy(loading = false, imageUrl = uri ?: "", message = null) }
                }
            }
        }
        is CustomResult.Error -> {
            uiState.update { it.copy(loading = false) }
            emitError(result.errorCode, ErrorLog(styleId))
        }
    }
}

/** Java's launcher of [restyle]: `new RestyleJob(viewModel, styleId, null)` run in the model's scope. */
class RestyleJob(
    private val viewModel: RestyleViewModel,
    private val styleId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.restyle(styleId)
}
