/*
 * Downloads a video through fetchUrl and saves the response body as a timestamp-named .mp4 in a
 * videos folder under the app's files directory. It returns the file's absolute path, or null when
 * the response has no body.
 */
package app.remote

import android.content.Context
import app.network.ApiService
import java.io.File
import java.io.FileOutputStream

suspend fun downloadAnimeVideo(context: Context, downloader: ApiService, url: String): String? {
    val result = downloader.fetchUrl(url)
    if(result.body() != null) {
        val animePath = context.filesDir.absolutePath+"/videos"
        val file = File(animePath)
        if(!file.exists()) {
            file.mkdir()
        }

        val animeFilename = System.currentTimeMillis().toString()+".mp4"
        val filePath = animePath+"/"+animeFilename

        // Copies 4 KB at a time, and returning inside use still closes both streams first.
        result.body()?.byteStream().use { input ->
            FileOutputStream(filePath).use { output ->
                val data = ByteArray(4096)
                var count: Int
                while (input!!.read(data).also { count = it } != -1) {
                    output.write(data, 0, count)
                }
                output.flush()
                return filePath
            }
        }
    }

    return null
}
