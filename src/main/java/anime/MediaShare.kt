package anime

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** Shares an image or video of the anime screen to the app [social] names, else through the chooser. */
object MediaShare {

    /** The FileProvider of the manifest that serves the files shared from here. */
    private const val AUTHORITY = "com.removebg.app.anime.provider"

    private val packages = mapOf(
        1 to "com.facebook.katana",
        2 to "com.instagram.android",
        3 to "com.zhiliaoapp.musically",
    )

    /** [path] is a file path or a content Uri; [mimeType] an image or video type. */
    @JvmStatic
    fun share(context: Context, path: String, mimeType: String, social: Int) {
        val uri = if (path.startsWith("content:")) {
            Uri.parse(path)
        } else {
            FileProvider.getUriForFile(context, AUTHORITY, File(path))
        }
        val send = Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val target = packages[social]
        try {
            if (target == null) throw ActivityNotFoundException()
            context.startActivity(Intent(send).setPackage(target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
