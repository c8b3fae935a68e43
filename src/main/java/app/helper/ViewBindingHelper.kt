package app.helper

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/** Multipart parts of the app's uploads. */
object ViewBindingHelper {

    /** [file] as the image part [name] of a multipart request. */
    @JvmStatic
    fun createFilePart(file: File, name: String): MultipartBody.Part =
        MultipartBody.Part.createFormData(name, file.name, file.asRequestBody("image/*".toMediaType()))
}
