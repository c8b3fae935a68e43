package app.remote

import android.app.Application
import android.content.ContentResolver
import android.content.ContentUris
import android.os.Bundle
import android.provider.MediaStore
import app.base.AppDataStore
import app.network.ApiService
import model.PagedItem

/** The device's images from MediaStore, newest first, by album (bucket). */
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

    companion object {
        private val IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }
}
