package app.remote

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import android.os.Environment
import android.content.ContentResolver
import android.content.ContentUris
import android.os.Bundle
import android.provider.MediaStore
import app.base.AppDataStore
import app.models.AnimeSettings
import app.network.ApiService
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.PagedItem

/**
 * The device's images from MediaStore, newest first, by album (bucket); and the anime styles' part:
 * the chosen style and render type, the generated video's download and the gallery saves.
 */
class ImageRepository(
    private val application: Application,
    private val apiService: ApiService,
    private val appDataStore: AppDataStore
) {

    /** One page of the images of [album] (all albums when it is empty). */
    fun getImages(album: String, limit: Int, offset: Int): List<PagedItem> {
        val args = queryArgs(album).apply {
            putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
            putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
        }
        val items = ArrayList<PagedItem>()
        application.contentResolver.query(IMAGES, arrayOf(MediaStore.Images.Media._ID), args, null)?.use {
            val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            while (it.moveToNext()) {
                val id = it.getLong(idColumn)
                items.add(PagedItem(ContentUris.withAppendedId(IMAGES, id), id))
            }
        }
        return items
    }

    /** The names of the albums that hold images, the album of the newest image first. */
    fun getAlbums(): List<String> {
        val albums = LinkedHashSet<String>()
        application.contentResolver.query(IMAGES, arrayOf(MediaStore.Images.Media.BUCKET_DISPLAY_NAME), queryArgs(""), null)?.use {
            val column = it.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            while (it.moveToNext()) {
                it.getString(column)?.let { name -> albums.add(name) }
            }
        }
        return albums.toList()
    }

    private fun queryArgs(album: String) = Bundle().apply {
        if (album.isNotEmpty()) {
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?")
            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, arrayOf(album))
        }
        putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.Images.Media.DATE_ADDED))
        putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
    }

    /** The anime style and render type chosen on the style picker and the quality sheet. */
    @JvmField
    var selection = AnimeSettings()

    /** Downloads the generated video at [url] into the app's files; its path, or null. */
    suspend fun downloadVideo(url: String): String? = withContext(Dispatchers.IO) {
        downloadAnimeVideo(application, apiService, url)
    }

    /** Copies the image file at [path] into the device's pictures; its gallery Uri, or null. */
    suspend fun saveImage(path: String): Uri? = withContext(Dispatchers.IO) {
        copyToGallery(path, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "IMG_", ".png", "image/png", Environment.DIRECTORY_PICTURES)
    }

    /** Copies the video file at [path] into the device's movies; its gallery Uri as text. */
    suspend fun saveVideoToGallery(path: String): String = withContext(Dispatchers.IO) {
        copyToGallery(path, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "VID_", ".mp4", "video/mp4", Environment.DIRECTORY_MOVIES)
            ?.toString() ?: throw IOException("Cannot save $path")
    }

    private fun copyToGallery(path: String, collection: Uri, prefix: String, suffix: String, mimeType: String, folder: String): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, prefix + System.currentTimeMillis() + suffix)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
        }
        val resolver = application.contentResolver
        val uri = resolver.insert(collection, values) ?: return null
        try {
            resolver.openOutputStream(uri)?.use { output -> File(path).inputStream().use { it.copyTo(output) } }
                ?: run { resolver.delete(uri, null, null); return null }
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            throw e
        }
        return uri
    }

    companion object {
        private val IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }
}
