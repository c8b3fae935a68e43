/*
 * Manages a session's working images in the app cache and moves bitmaps between content URIs,
 * cache files and the shared picture collection. prepareBitmap is the entry path: it reads a URI
 * fully, decodes it, shrinks it with resize and writes JPEG through saveToFile, which the other
 * cache savers share. Most path getters alias either the process file or the original file. Both
 * have fixed names, so each new preparation overwrites the last.
 */
package app.remote

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import ixvelio.app.remove.IxveLioApplication
import model.SavedImage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The image files of a session in the app's cache: the picked image prepared for processing
 * (the process file), a larger copy of it (the original), and the files the editors save.
 */
class BitmapHandler : KoinComponent {

    /**
     * Resolved lazily by Koin on first access, so Koin must be started before any method that
     * touches the cache or the content resolver runs.
     */
    private val context: Context by inject()

    private val cacheDir: File get() = context.cacheDir

    /**
     * Fixed name, so every removeBackground call replaces the previous process image.
     */
    fun getProcessFile(): File = File(cacheDir, "process_image.jpg")

    fun getOriginalPath(): String = File(cacheDir, "original_image.jpg").path

    fun getDefaultOptions(): BitmapFactory.Options =
        BitmapFactory.Options().apply { inPreferredConfig = Bitmap.Config.ARGB_8888 }

    /** Decodes [uri], scales its longer side down to [dimension] and writes it to [file] as JPEG. */
    @JvmOverloads
    fun prepareBitmap(
        uri: Uri, dimension: Int, file: File, options: BitmapFactory.Options = getDefaultOptions()
    ): Boolean {
        // The whole encoded image is read into memory before decoding.
        val bytes = readBytes(uri)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            ?: throw IOException("Cannot decode image $uri")
        // resize never returns null for a non-null bitmap, so the !! holds. The result is true
        // only when compression wrote the file. For example, 4000x3000 at dimension 1024 is
        // written as 1024x768.
        return saveToFile(resize(bitmap, dimension)!!, file.path, Bitmap.CompressFormat.JPEG) != null
    }

    /**
     * A null stream becomes an IOException; use closes the stream on every path.
     */
    private fun readBytes(uri: Uri): ByteArray =
        context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: throw IOException("Cannot open $uri")

    fun prepareAnimeBitmap(uri: Uri, dimension: Int, file: File): Boolean =
        prepareBitmap(uri, dimension, file)

    /** Prepares the picked image for background removal into the process file. */
    fun removeBackground(uri: Uri, dimension: Int, options: BitmapFactory.Options): Boolean =
        prepareBitmap(uri, dimension, getProcessFile(), options)

    fun getImageSize(uri: Uri?): Pair<Int, Int>? {
        uri ?: return null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        try {
            val bytes = readBytes(uri)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        } catch (e: Exception) {
            // Read failures, including a URI that cannot be opened, give null instead of
            // propagating.
            return null
        }
        return if (options.outWidth > 0) Pair(options.outWidth, options.outHeight) else null
    }

    fun getPath(): String = getOriginalPath()

    /**
     * Reads the original file's header. A missing or unreadable file gives Pair(0, 0) rather than
     * null.
     */
    fun getSize(): Pair<Int, Int> = getImageSize(getOriginalPath()) ?: Pair(0, 0)

    /**
     * From here to getOriginalPreview, every getter returns the process file, whatever its name
     * says.
     */
    fun getFull(): String = getProcessFile().path

    fun getImagePath(): String = getProcessFile().path

    fun newImagePath(): String = getProcessFile().path

    fun getOriginalImage(): String = getProcessFile().path

    fun getInputImage(): File = getProcessFile()

    fun getTempDir(): File = getProcessFile()

    fun getCacheDirectory(): File = getProcessFile()

    fun getPreviewImage(): File = getProcessFile()

    fun getOriginalPreview(): File = getProcessFile()

    fun tempDirectory(): String = cacheDir.path + File.separator

    fun cacheDir(): String = tempDirectory()

    fun getDimensions(path: String): Pair<Int, Int>? = getImageSize(path)

    fun imageDimension(path: String): Pair<Int, Int>? = getImageSize(path)

    fun load(path: String): Bitmap? = BitmapFactory.decodeFile(path, getDefaultOptions())

    fun loadBitmap(path: String): Bitmap? = load(path)

    fun getBitmapFromPath(path: String): Bitmap? = load(path)

    fun decodeBitmap(path: String): Bitmap = load(path) ?: throw IOException("Cannot decode $path")

    /** Scales [bitmap] down so that its longer side is at most [maxSize]. */
    fun resize(bitmap: Bitmap?, maxSize: Int): Bitmap? {
        bitmap ?: return null
        val longer = maxOf(bitmap.width, bitmap.height)
        // Never upscales: an image already within maxSize comes back as the same object.
        if (longer <= maxSize) return bitmap
        val scale = maxSize.toFloat() / longer
        // Truncation can reach zero on thin images, hence the floor of 1. For example, 5000x2 at
        // maxSize 1000 scales by 0.2 to 1000x0.4, which is kept as 1000x1.
        return Bitmap.createScaledBitmap(
            bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true
        )
    }

    fun saveToFile(bitmap: Bitmap, path: String, format: Bitmap.CompressFormat): String? {
        val file = File(path)
        file.parentFile?.mkdirs()
        // Quality 95 matters only for lossy formats. Null means compress reported failure; a file
        // that cannot be opened throws instead.
        return FileOutputStream(file).use { if (bitmap.compress(format, 95, it)) path else null }
    }

    fun saveBitmap(bitmap: Bitmap, path: String, format: Bitmap.CompressFormat): String? =
        saveToFile(bitmap, path, format)

    /** Saves [bitmap] to a new file in the cache and returns its path. */
    fun saveBitmap(bitmap: Bitmap): String? =
        saveToFile(bitmap, tempDirectory() + "image_" + System.currentTimeMillis() + ".png", Bitmap.CompressFormat.PNG)

    fun saveFile(bitmap: Bitmap, name: String, format: Bitmap.CompressFormat): File =
        File(saveToFile(bitmap, tempDirectory() + name, format) ?: throw IOException("Cannot save $name"))

    fun saveString(value: String, name: String): File =
        File(cacheDir, name).apply { writeText(value) }

    /** Draws [selectedBitmap] over the original at [box] (scaled by [zoomLevel]) and saves a copy. */
    fun saveEdited(
        originalPath: String, selectedBitmap: Bitmap, box: List<Number>, zoomLevel: Int,
        compressWidth: Int, compressHeight: Int
    ): String? {
        // Decoded bitmaps are immutable and Canvas needs a mutable one, hence the copy. A missing
        // original gives null.
        val original = load(originalPath)?.copy(Bitmap.Config.ARGB_8888, true) ?: return null
        // The first two box values are left and top, scaled by zoomLevel, and a missing entry is
        // taken as 0. For example, a box of [10, 20] at zoom 2 draws at (20, 40).
        val left = (box.getOrNull(0)?.toFloat() ?: 0f) * zoomLevel
        val top = (box.getOrNull(1)?.toFloat() ?: 0f) * zoomLevel
        Canvas(original).drawBitmap(
            Bitmap.createScaledBitmap(selectedBitmap, compressWidth, compressHeight, true), left, top, null
        )
        // Written to a new timestamped PNG in the cache; the file at originalPath is not changed.
        return saveBitmap(original)
    }

    /** Saves [bitmap] into the device's pictures under [albumName]. */
    @JvmOverloads
    fun saveToGallery(
        bitmap: Bitmap, albumName: String, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    ): SavedImage? {
        // Any format other than PNG gets a .jpg name and the JPEG MIME type.
        val png = format == Bitmap.CompressFormat.PNG
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + if (png) ".png" else ".jpg")
            put(MediaStore.Images.Media.MIME_TYPE, if (png) "image/png" else "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + albumName)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        val saved = resolver.openOutputStream(uri)?.use { bitmap.compress(format, 100, it) } ?: false
        // A failed write deletes the inserted row so that no empty entry stays in the collection.
        if (!saved) resolver.delete(uri, null, null)
        return if (saved) SavedImage(uri) else null
    }

    fun save(bitmap: Bitmap, albumName: String): SavedImage? = saveToGallery(bitmap, albumName)

    companion object {
        /** The picture the anime quality sheet shows: the picked photo being transformed. */
        @JvmStatic
        fun getSampleUrl(): String = File(IxveLioApplication.getInstance().cacheDir, "process_image.jpg").path

        @JvmStatic
        fun getImageSize(path: String): Pair<Int, Int>? {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // Bounds-only read of a path. A missing file leaves the width unset, which gives null.
            BitmapFactory.decodeFile(path, options)
            return if (options.outWidth > 0) Pair(options.outWidth, options.outHeight) else null
        }
    }
}
