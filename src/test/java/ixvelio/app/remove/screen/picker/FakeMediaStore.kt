package ixvelio.app.remove.screen.picker

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.MediaStore
import org.robolectric.Shadows
import java.io.File

/**
 * The device's image store for tests: rows in memory, each image a file; honours album, limit and offset.
 * An insert (a gallery save) adds a row whose file the app writes through the returned Uri.
 */
class FakeMediaStore : ContentProvider() {
    private class Row(val id: Long, val album: String, val added: Long, val file: File)

    private val rows = ArrayList<Row>()

    override fun onCreate() = true

    /** Writes a [width]x[height] JPEG into [album] and returns its Uri; [broken] writes bytes no decoder reads. */
    fun addImage(album: String, width: Int = 64, height: Int = 48, broken: Boolean = false): Uri {
        val id = rows.size + 1L
        val file = File(context!!.cacheDir, "media_$id.jpg")
        if (broken) file.writeText("not an image") else file.outputStream().use {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        rows.add(Row(id, album, id, file))
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
        // The image's bytes are served through Robolectric's ContentResolver shadow.
        Shadows.shadowOf(context!!.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        return uri
    }

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        val album = queryArgs?.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS)?.firstOrNull()
        val offset = queryArgs?.getInt(ContentResolver.QUERY_ARG_OFFSET, 0) ?: 0
        val limit = queryArgs?.getInt(ContentResolver.QUERY_ARG_LIMIT, Int.MAX_VALUE) ?: Int.MAX_VALUE
        val columns = projection ?: arrayOf(MediaStore.Images.Media._ID)
        val cursor = MatrixCursor(columns)
        rows.filter { album == null || it.album == album }.sortedByDescending { it.added }.drop(offset).take(limit).forEach { row ->
            cursor.addRow(columns.map { if (it == MediaStore.Images.Media._ID) row.id else row.album })
        }
        return cursor
    }

    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor = query(uri, p, null, null)

    override fun getType(uri: Uri) = "image/jpeg"
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val id = rows.size + 1L
        val file = File(context!!.cacheDir, "media_$id")
        rows.add(Row(id, values?.getAsString(MediaStore.Images.Media.RELATIVE_PATH).orEmpty(), id, file))
        val saved = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
        Shadows.shadowOf(context!!.contentResolver).registerOutputStreamSupplier(saved) { file.outputStream() }
        Shadows.shadowOf(context!!.contentResolver).registerInputStreamSupplier(saved) { file.inputStream() }
        return saved
    }

    /** The files of the images saved through inserts, oldest first. */
    fun savedFiles(): List<File> = rows.filter { it.album.startsWith("Pictures") }.map { it.file }
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}
