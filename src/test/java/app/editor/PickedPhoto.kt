/*
 * Shared fixture for the editor and enhance tests. start runs the local BackendServer, publishes
 * its URL as the base_endpoint property and rebuilds the global Koin graph from the app's modules.
 * It then writes a 400x300 JPEG to the cache and runs it through BitmapHandler.prepareBitmap into
 * both the original path and the process file. api needs start first, and stop undoes the server,
 * Koin and the property.
 */
package app.editor

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import app.inject.AppModuleHolder
import app.inject.NetworkModules
import app.inject.RemoteModules
import app.network.ApiService
import app.remote.BitmapHandler
import com.removebg.app.R
import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/**
 * What the editor and enhance tests share: the backend stand-in with the app's Koin-built network,
 * a 400x300 photo picked and prepared as the image picker prepares it (white, a tall and a wide
 * dark block, a skin-coloured square), and waiting for background work.
 */
object PickedPhoto {
    /**
     * Port of the last server start; start clears it to 0 before each run, while a lone
     * startServer call asks for the recorded port again.
     */
    private var port = 0

    fun startServer(app: Application) {
        val base = BackendServer.start(port, app.getString(R.string.api_key))
        port = Uri.parse(base).port
        System.setProperty("base_endpoint", base)
    }

    fun start(app: Application) {
        port = 0
        startServer(app)
        stopKoin()
        startKoin {
            androidContext(app)
            modules(AppModuleHolder.module, RemoteModules.module, NetworkModules.module)
        }
        val w = 400
        val h = 300
        // Row-major pixels: index 40100 gives x = 40100 % 400 = 100 and y = 40100 / 400 = 100,
        // which lies in the tall dark block.
        val pixels = IntArray(w * h) { i ->
            val x = i % w
            val y = i / w
            when {
                x in 60 until 140 && y in 60 until 240 -> Color.rgb(30, 30, 40)
                x in 220 until 360 && y in 120 until 190 -> Color.rgb(30, 30, 40)
                x in 250 until 310 && y in 20 until 90 -> Color.rgb(220, 170, 140)
                else -> Color.WHITE
            }
        }
        val picked = File(app.cacheDir, "picked.jpg")
        picked.outputStream().use {
            Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, it)
        }
        val handler = BitmapHandler()
        handler.prepareBitmap(Uri.fromFile(picked), 3000, File(handler.getOriginalPath()))
        handler.prepareBitmap(Uri.fromFile(picked), 3000, handler.getProcessFile())
    }

    fun stop() {
        BackendServer.stop()
        stopKoin()
        System.clearProperty("base_endpoint")
    }

    fun api(): ApiService = GlobalContext.get().get()

    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each round advances the main looper's clock 50 ms and sleeps 20 ms of real time, so
            // posted and background work can both progress; after 20 s check throws "timed out".
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
