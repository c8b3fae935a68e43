/*
 * Adapts plain editor values to ApiService's multipart methods. Files become octet-stream parts
 * carrying the file's own name, strings become form fields, and a mask list becomes one JSON text
 * field. Each wrapper builds all its parts first and returns the service's Deferred unchanged.
 */
package app.network

import com.google.gson.Gson
import ixvelio.app.remove.data.BackgroundResponse
import ixvelio.app.remove.network.model.EraseObjectResponseV5
import ixvelio.app.remove.network.model.LargeImageResponse
import ixvelio.app.remove.network.model.MaskObject
import ixvelio.app.remove.network.model.ScanObjectResponse
import java.io.File
import kotlinx.coroutines.Deferred
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

/**
 * The editor calls ApiService with its request fields (ids, files, mask objects); these build the
 * multipart parts its endpoints take. A null or empty field sends no part.
 */
fun ApiService.scanObject(lang: String, sessionId: String?, originalPreviewImage: File?):
    Deferred<Response<ScanObjectResponse>> =
    scanObject(lang, filePart("original_preview_image", originalPreviewImage), textPart("session_id", sessionId))

/**
 * Masks are serialised with a fresh default Gson. An empty list yields the text [], which is
 * non-empty and so is still sent.
 */
fun ApiService.eraseObject(
    sessionId: String?, originalImage: File?, maskBase: File?, maskBrush: File?, maskObjects: List<MaskObject>?
): Deferred<Response<EraseObjectResponseV5>> =
    eraseObject(
        filePart("original_image", originalImage),
        filePart("mask_base", maskBase),
        filePart("mask_brush", maskBrush),
        textPart("session_id", sessionId),
        textPart("mask_objects", maskObjects?.let { Gson().toJson(it) })
    )

/**
 * Parts are passed positionally in the service's order, session id first, not in this function's
 * parameter order.
 */
fun ApiService.saveLargeImage(
    sessionId: String?, previewImage: File?, originalImage: File?, previewMask: File?
): Deferred<Response<LargeImageResponse>> =
    saveLargeImage(
        textPart("session_id", sessionId),
        filePart("preview_mask", previewMask),
        filePart("original_image", originalImage),
        filePart("preview_image", previewImage)
    )

/** The background templates list, as the edit-background screen asks for it. */
fun ApiService.fetch(): Deferred<Response<BackgroundResponse>> = getBackgrounds()

/**
 * An empty string counts as absent, just like null.
 */
private fun textPart(name: String, value: String?): MultipartBody.Part? =
    if (value.isNullOrEmpty()) null else MultipartBody.Part.createFormData(name, value)

private fun filePart(name: String, file: File?): MultipartBody.Part? =
    file?.let {
        // The file is read when the request body is written, not here, so a missing file fails
        // during the call.
        MultipartBody.Part.createFormData(name, it.name, it.asRequestBody("application/octet-stream".toMediaType()))
    }
