/*
 * Runs an object scan for the current image, crops a JPEG mask of each detected object and
 * publishes the objects and the matching screen state. It checks connectivity first, then sends
 * either a preview image or the existing session id. A successful response updates the session and
 * image ids and ends with an analytics event carrying the scan duration. Failures go to the view
 * model's error handling.
 */
package app.editor

import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Bundle
import android.util.Base64
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.network.ApiCallHelper
import app.network.scanObject
import app.util.isNetworkAvailable
import java.io.ByteArrayOutputStream
import java.util.Locale
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ScanObjectModel

/**
 * startTime is a millisecond timestamp, compared against System.currentTimeMillis when the
 * duration is logged.
 */
class StartAiScanContinuation(
    private val viewModel: EditPhotoViewModel,
    private val startTime: Double,
) {

    /**
     * Start AI Scan.
     */
    suspend operator fun invoke() {

        // Returns before any request or state change when offline.
        if (!viewModel.context2.isNetworkAvailable()) {
            viewModel.emitScreenState(EditorScreenState.InternetError)
            return
        }
        val scanRequest = ScanObjectModel()
        // The request carries only one of these two fields: the preview image on the first scan,
        // or the session id once one exists.
        if (viewModel.sessionId.isEmpty()) {
            scanRequest.originalPreviewImage = viewModel.bitmapHandler.getPreviewImage()
        } else {
            scanRequest.sessionId = viewModel.sessionId
        }
        // The when below handles only the Success and Error outcomes of this wrapped call.
        val result = ApiCallHelper.safeApiCall {
            val language = Locale.getDefault().language
            viewModel.apiCall2.scanObject(
                language, scanRequest.sessionId, scanRequest.originalPreviewImage
            )
        }
        when (result) {
            is CustomResult.Success -> {
                // isProcessing is set only on success.
                viewModel.isProcessing = true

                if (!viewModel.firstProcessed) {
                    viewModel.setFirstProcessed(true)
                }
                val response = result.data
                viewModel.sessionId = response.sessionId
                // A non-empty image id from an earlier edit is kept, so the session id fills it
                // only when it is empty.
                if (viewModel.imageId.isEmpty()) {
                    viewModel.imageId = viewModel.sessionId
                }
                // Sort detected objects by box area, smallest first
                val objects = response.objects.sortedWith { d1, d2 ->
                    compareValues(
                        (d1.box[2] - d1.box[0]) * (d1.box[3] - d1.box[1]),
                        (d2.box[2] - d2.box[0]) * (d2.box[3] - d2.box[1])
                    )
                }

                // Base64 mask image
                for (nObject in objects) {

                    // Box values are left, top, right, bottom; for example, [10.7, 5.2, 50.9,
                    // 40.0] becomes x 10, y 5, width 40, height 34 after truncation.
                    val rect = RectF(
                        nObject.box[0],
                        nObject.box[1],
                        nObject.box[2],
                        nObject.box[3]
                    )
                    val originBitmap = viewModel.initialBitmap
                    if (originBitmap != null) {
                        // Bitmap.createBitmap throws if this region falls outside the source
                        // bitmap, so every box must lie within initialBitmap.
                        val bitmap = Bitmap.createBitmap(
                            originBitmap,
                            rect.left.toInt(),
                            rect.top.toInt(),
                            rect.width().toInt(),
                            rect.height().toInt(),
                        )
                        val byteArrayOutputStream = ByteArrayOutputStream()
                        // JPEG at quality 100, then Base64.DEFAULT, which inserts line breaks into
                        // the string.
                        bitmap?.compress(
                            Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream
                        )
                        val encoded = Base64.encodeToString(
                            byteArrayOutputStream.toByteArray(), Base64.DEFAULT
                        )
                        nObject.maskImageBase64 = encoded
                    }
                }

                // Objects are published only after their masks are filled, and they keep no mask
                // when initialBitmap is null.
                viewModel.mutableDetectedObjects.value = objects

                viewModel.emitScreenState(
                    if (objects.isEmpty()) {
                        EditorScreenState.NoObjectDetected
                    } else {
                        EditorScreenState.DetectedObject
                    }
                )

                val scanSuccessTime = System.currentTimeMillis().toDouble()
                val durationInSeconds = (scanSuccessTime - startTime) / 1000
                // For example, a 2,340 ms scan gives 2.34 s, formatted as "2.3". The decimal
                // separator follows the default locale.
                val execTime = String.format(format = "%.1f", durationInSeconds)
                val sessionId = viewModel.sessionId
                Firebase.analytics.logEvent(
                    "EDITOR_SCAN_OBJECTS",
                    Bundle().apply {
                        putString("session_id", sessionId ?: "")
                        putString("duration", execTime)
                    }
                )
            }

            is CustomResult.Error -> {
                // Ids, history and isProcessing stay unchanged on error.
                viewModel.emitError(
                    result.errorCode, EditPhotoViewModel.SaveAction.Dismiss
                )
            }
        }
    }

}
