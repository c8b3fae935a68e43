package app.helper

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import android.view.View
import androidx.viewbinding.ViewBindings
import java.io.File

/** Multipart parts of the app's uploads, and the view lookup of hand-written bindings. */
object ViewBindingHelper {

    /** The view with [id] inside [rootView] (as view binding looks it up), or null. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    /** The name the Home tutorial binding uses for findChildViewById. */
    @JvmStatic
    fun <T : View> findChildView(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    /** [file] as the image part [name] of a multipart request. */
    @JvmStatic
    fun createFilePart(file: File, name: String): MultipartBody.Part =
        MultipartBody.Part.createFormData(name, file.name, file.asRequestBody("image/*".toMediaType()))
}
