package app.helper

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.viewbinding.ViewBindings
import java.io.File

/** Multipart parts of the app's uploads, the view lookup of hand-written bindings, and the feedback email. */
object ViewBindingHelper {

    /** The view with [id] inside [rootView] (as view binding looks it up), or null. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    /** The name the Home tutorial binding uses for findChildViewById. */
    @JvmStatic
    fun <T : View> findChildView(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    /** A feedback email with [subject], in the mail app the user picks. */
    @JvmStatic
    fun sendFeedbackEmail(context: Context, subject: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, subject)
        try {
            context.startActivity(Intent.createChooser(intent, null))
        } catch (e: ActivityNotFoundException) {
            // No mail app: the tap does nothing.
        }
    }

    /** [file] as the image part [name] of a multipart request. */
    @JvmStatic
    fun createFilePart(file: File, name: String): MultipartBody.Part =
        MultipartBody.Part.createFormData(name, file.name, file.asRequestBody("image/*".toMediaType()))
}
