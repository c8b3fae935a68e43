/*
 * Runs one image-enhancement request for a given zoom factor, reading and writing the fields of an
 * EnhanceImageViewModel throughout. invoke first tries the view model's result cache. On a miss it
 * shows loading and calls the pro or standard endpoint inside a Firebase performance trace. On
 * success it rescales and saves the image, caches the paths, crops face thumbnails and preloads
 * face images, then emits UI states through editorResultState and editorStateChannel. Failures
 * reset editorResultState to Idle and report through errorChannel or emitError.
 */
package app.enhance.viewmodel

import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.helper.ViewBindingHelper.createFilePart
import app.image.BitmapUtils
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance
import com.removebg.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.network.AuthState
import app.network.RequestCallback
import app.network.safeApiCall
import app.util.SuspendAdsCheck
import okhttp3.MultipartBody
import app.remote.AppRemoteConfig
import ixvelio.app.remove.network.model.CustomResult
import state.DialogResult
import state.EditorResultState
import state.EnhanceState
import state.ErrorType
import kotlin.math.max

/**
 * zoomFactor is both the index into sizeByModel and, as a string, the resultCache key; forceReload
 * bypasses that cache.
 */
class EnhanceImageInvokeTask(
	private val viewModel: EnhanceImageViewModel,
	private val zoomFactor: Int,
	private val forceReload: Boolean
) {
	suspend fun invoke() {
		val remoteZoomLevel = viewModel.sizeByModel[zoomFactor]
		// For example, a zoomFactor of 2 reads and later writes the entry "2".
		val cacheData =
			viewModel.resultCache[zoomFactor.toString()]
		// Reuse the cached result for this zoom factor unless a reload is forced
		if (cacheData != null && !forceReload) {
			viewModel.zoomLevel = cacheData.additionalZoom
			viewModel.additionFaceResponses = cacheData.faceResponse
			// The cached first path goes to imagePath and the second to originalImagePath,
			// matching the argument order used when the entry is stored below.
			viewModel.imagePath = cacheData.originalImageFilePath
			viewModel.originalImagePath = cacheData.enhancedImageFilePath
			viewModel.switchEditorState(viewModel.editorState)
			viewModel.editorResultState.value = EditorResultState.Idle
			viewModel.editorStateChannel.send(EnhanceState.Hidden)
			return
		}
		viewModel.editorResultState.value =
			EditorResultState.Loading(R.string.popup_loading_enhancing)
		viewModel.editorStateChannel.send(EnhanceState.Loading)
		// The same callback is handed to both endpoints: onConfirm moves auth to SignedOut,
		// onDismiss to SignedIn.
		val authCallback = object : RequestCallback {
			override fun onConfirm() {
				viewModel.updateAuthState(AuthState.SignedOut.INSTANCE)
			}

			override fun onDismiss() {
				viewModel.updateAuthState(AuthState.SignedIn.INSTANCE)
			}

		}
		// SuspendAdsCheck picks the trace name here and the endpoint inside the call below.
		val trace = if (SuspendAdsCheck()) {
			FirebasePerformance.getInstance().newTrace("start_enhance_pro")
		} else {
			FirebasePerformance.getInstance().newTrace("start_enhance_standard")
		}
		trace.start()
		val apiResult = safeApiCall {
			// The form value sent as zoom_factor is the sizeByModel value, not zoomFactor itself.
			val zoomLevel = MultipartBody.Part.createFormData("zoom_factor", remoteZoomLevel.toString())
			if (SuspendAdsCheck()) {
				viewModel.enhanceCall.enhanceProImage(
					zoomLevel,
					createFilePart(
						viewModel.bitmapHandler.getCacheDirectory(),
						"input_image"
					), authCallback
				)
			} else {
				viewModel.enhanceCall.enhanceImage(
					zoomLevel,
					createFilePart(
						viewModel.bitmapHandler.getCacheDirectory(),
						"input_image"
					), authCallback
				)
			}
		}
		// A Success whose body still carries an error message records 0, the same as a failed
		// call.
		trace.putMetric("is_success", if ((apiResult is CustomResult.Success) && apiResult.data.error.isNullOrEmpty()) 1L else 0L)
		trace.stop()
		when (apiResult) {
			is CustomResult.Success -> {
				val result = apiResult.data
				if (result.error.isNullOrEmpty()) {
					val faces = result.additionalFaces.orEmpty()
					val faceCount = faces.size

					val bundle = Bundle().apply {
						putAll(bundleOf("face_count" to faceCount.toString()))
					}
					Firebase.analytics.logEvent("EDITOR_ENHANCE_SUCCESS", bundle)

					// Upscale locally only for images within the configured size when 2x was requested
					val dimension = viewModel.bitmapHandler.getDimensions(viewModel.imagePath.orEmpty())
					// A missing width or height counts as 0, so an 800x1200 image gives 1200.
					val maxDimension = max(
						dimension?.first?.toInt() ?: 0,
						dimension?.second?.toInt() ?: 0
					)
					// Elvis binds before the comparison, so the limit falls back to 1000 when the
					// config gives none. Local 2x applies only when 2 was requested and the image
					// fits: 800 with limit 1000 gives 2, 1200 gives 1.
					viewModel.zoomLevel =
						if (maxDimension > AppRemoteConfig.getEnhanceImageConfig().upscaleMaxImageSize
								?: 1000 || zoomFactor != 2
						) 1
						else 2

					// The first server output image is preferred; with no non-null outputs, the
					// local imagePath bitmap is rescaled instead.
					val sourceImage =
						if (result.outputImages.orEmpty().filterNotNull().isNotEmpty()) {
							result.outputImages.orEmpty().firstOrNull()?.let {
								BitmapUtils.loadBitmap(viewModel.context, it)
							}
						} else viewModel.bitmapHandler.loadBitmap(viewModel.imagePath.orEmpty())

					// With zoomLevel 1 the copy keeps the source size. The scaled bitmap is
					// recycled only after saveBitmap has written it.
					sourceImage?.let { image ->
						Bitmap.createScaledBitmap(
							image,
							image.width * viewModel.zoomLevel,
							image.height * viewModel.zoomLevel,
							true
						).also {
							viewModel.originalImagePath =
								viewModel.bitmapHandler.saveBitmap(it)
							it.recycle()
							// The cache entry is written only when both paths exist, so a failed
							// save leaves the cache untouched.
							if (viewModel.originalImagePath != null && viewModel.imagePath != null)
								viewModel.resultCache[zoomFactor.toString()] =
									EnhanceImageViewModel.EnhanceResponse(
										viewModel.imagePath.orEmpty(),
										viewModel.originalImagePath.orEmpty(),
										viewModel.zoomLevel,
										result.additionalFaces.orEmpty()
									)
						}
					}
					viewModel.additionFaceResponses = result.additionalFaces.orEmpty()
					// Result paths are published only in the Idle editor state with the first face
					// selected; otherwise the current editor state is re-applied.
					if (viewModel.editorState == EnhanceImageViewModel.EditorState.Idle &&
						viewModel.selectedFaceIndex == 0
					) {
						viewModel.resultPathState.value = viewModel.imagePath
						// With no output images but detected faces, a face swap mapping face 0 to
						// 0 runs on the IO dispatcher and is kept in editJob.
						if (result.outputImages.orEmpty().filterNotNull().isEmpty() &&
							viewModel.additionFaceResponses.isNotEmpty()
						) {
							val faceSelection = mapOf(Pair(0, 0))
							viewModel.editJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
								viewModel.swapFaces(faceSelection)
							}
						} else {
							viewModel.enhancedPathState.value = viewModel.originalImagePath
						}
					} else viewModel.switchEditorState(viewModel.editorState)

					if (result.additionalFaces.orEmpty().isNotEmpty()) {
						val detected = result.numOfModels ?: 0
						val originalImagePath = viewModel.originalImagePath.orEmpty()
						val zoomRate = viewModel.zoomLevel
						val additionFaceResponses = viewModel.additionFaceResponses
						val faces = mutableListOf<EnhanceImageViewModel.Face>()
						// Crop each detected face from the enhanced image into a thumbnail
						viewModel.bitmapHandler.loadBitmap(originalImagePath)?.also { source ->
							additionFaceResponses.forEach { additionFaceResponse ->
								additionFaceResponse.faceId?.let { id ->
									val boundingBox =
										additionFaceResponse.box?.filterNotNull() ?: emptyList()
									// Box values are multiplied by zoomRate because the source was
									// scaled by that factor; box [10,20,50,60] at zoom 2 crops x
									// 20, y 40, width 100, height 120.
									val boundingBoxBitmap = Bitmap.createBitmap(
										source,
										boundingBox[0] * zoomRate,
										boundingBox[1] * zoomRate,
										boundingBox[2] * zoomRate,
										boundingBox[3] * zoomRate
									)
									// Each crop is forced to a square of the additional_face_size
									// dimension.
									val scaledFaceBitmap = Bitmap.createScaledBitmap(
										boundingBoxBitmap,
										viewModel.context.resources.getDimensionPixelSize(
											R.dimen.additional_face_size
										),
										viewModel.context.resources.getDimensionPixelSize(
											R.dimen.additional_face_size
										), true
									)
									// The flag is true when that face response carries face
									// images.
									faces.add(
										EnhanceImageViewModel.Face(
											id,
											scaledFaceBitmap,
											!additionFaceResponse.faces.isNullOrEmpty()
										)
									)
								}
							}
							// The source is recycled only after every crop has been taken from it.
							source.recycle()
						}
						// detected comes from numOfModels, defaulting to 0.
						viewModel.additionalFaceState.value =
							EnhanceImageViewModel.AdditionalFaceState(
								detected,
								faces
							)
						// Preload the face images of every detected face
						runBlocking {
							// runBlocking holds this coroutine until every child Coil request
							// finishes; hardware bitmaps are disabled and disk caching is on for
							// each.
							viewModel.additionFaceResponses
								.map { it.faces.orEmpty() }
								.flatten()
								.forEachIndexed { _, face ->
									launch(Dispatchers.IO) {
										ImageRequest.Builder(viewModel.context).apply {
											data(face)
											allowHardware(false)
											diskCachePolicy(CachePolicy.ENABLED)
										}.build().let { viewModel.imageLoader.execute(it) }
									}
								}
						}
						viewModel.editorResultState.value = EditorResultState.Idle
						viewModel.editorStateChannel.send(EnhanceState.Hidden)
					} else {
						viewModel.editorResultState.value = EditorResultState.Idle
						// NoFaces is sent only while isLoading is false; setting it true
						// afterwards suppresses it on later runs until it is cleared.
						if (!viewModel.isLoading) {
							viewModel.editorStateChannel.send(EnhanceState.NoFaces)
						}
						viewModel.editorStateChannel.send(EnhanceState.Hidden)
						viewModel.isLoading = true
					}
					// Both face branches end here: loading is cleared and the result is marked
					// saved.
					viewModel.loadingState.value = false
					viewModel.isSaved = true
				} else {
					viewModel.editorResultState.value = EditorResultState.Idle
					// An error message inside a successful response is shown with the requested
					// zoom factor attached.
					viewModel.errorChannel.send(
						DialogResult.Error(
							ErrorType.API,
							result.error,
							EnhanceImageFactor(zoomFactor)
						)
					)
				}
			}

			is CustomResult.Error -> {
				viewModel.editorResultState.value = EditorResultState.Idle
				// Transport or HTTP failures pass their error code and zoom factor to emitError.
				viewModel.emitError(apiResult.errorCode, EnhanceImageFactor(zoomFactor))
			}

			else -> {
				// Any other result kind only clears the loading state.
				viewModel.editorResultState.value = EditorResultState.Idle
			}
		}
	}
}
