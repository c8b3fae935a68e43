package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.net.URL

/**
 * Images the server sends: Base64 encoded in a reply, or at a URL.
 */
object BitmapUtils {

    /** Decodes a Base64 image; null when the text is not a readable image. */
    @JvmStatic
    fun decode(context: Context, base64: String): Bitmap? {
        val bytes = try {
            Base64.decode(base64, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return null
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /** Downloads and decodes the image at [url]; null when it cannot be read. Call off the main thread. */
    @JvmStatic
    fun loadBitmap(context: Context, url: String): Bitmap? = try {
        URL(url).openStream().use { BitmapFactory.decodeStream(it) }
    } catch (e: java.io.IOException) {
        null
    }
}
