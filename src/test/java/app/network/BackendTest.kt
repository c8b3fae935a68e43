/*
 * Exercises the app's ApiService, built by the app's Koin modules, against the local
 * BackendServer. Each test calls api(), which points base_endpoint at an address and restarts
 * Koin, so every test and every endpoint gets a freshly built service; calls go through
 * safeApiCall or call, and ok unwraps a Success. Results are checked by decoding the returned
 * images and sampling pixels inside the red bar, the blue disc or the white ground of one shared
 * picture, with the points scaled when the output is larger.
 */
package app.network

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.inject.AppModuleHolder
import app.inject.NetworkModules
import app.inject.RemoteModules
import com.removebg.app.R
import com.sun.net.httpserver.HttpServer
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.MaskObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.Base64
import java.util.Date
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import server.BackendServer

/**
 * The app's Koin-built ApiService against the backend stand-in: each endpoint answers from the
 * picture sent; an expired token is refreshed; server and network failures become CustomResult
 * errors 1500 and 1600.
 */
@RunWith(RobolectricTestRunner::class)
class BackendTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * URL returned by BackendServer.start, the endpoint api() uses when given none.
     */
    private lateinit var base: String

    // A white 200x150 picture with a tall red bar (20..60, 30..120) and a blue disc (110..170, 40..90).
    private val picture = BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB).apply {
        createGraphics().apply {
            color = Color.WHITE; fillRect(0, 0, 200, 150)
            color = Color(200, 40, 40); fillRect(20, 30, 40, 90)
            color = Color(30, 60, 200); fillOval(110, 40, 60, 50)
            dispose()
        }
    }

    @Before
    fun setUp() {
        base = BackendServer.start(0, app.getString(R.string.api_key))
    }

    @After
    fun tearDown() {
        BackendServer.stop()
        // Clearing Koin and the property keeps the next test from building its service against
        // this server after it has stopped.
        stopKoin()
        System.clearProperty("base_endpoint")
    }

    /**
     * The property is set first, then a fresh Koin graph; stopKoin comes before it because
     * startKoin refuses to start while a graph is running.
     */
    private fun api(endpoint: String = base): ApiService {
        System.setProperty("base_endpoint", endpoint)
        stopKoin()
        startKoin {
            androidContext(app)
            modules(AppModuleHolder.module, RemoteModules.module, NetworkModules.module)
        }
        return GlobalContext.get().get()
    }

    private fun png(image: BufferedImage) = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    private fun part(name: String, bytes: ByteArray) = MultipartBody.Part.createFormData(name, "$name.png", bytes.toRequestBody())
    private fun text(name: String, value: String) = MultipartBody.Part.createFormData(name, value)
    /**
     * MIME decoding skips line breaks, so base64 split across lines still decodes.
     */
    private fun decode(b64: String?): BufferedImage = ImageIO.read(ByteArrayInputStream(Base64.getMimeDecoder().decode(b64)))
    private fun fetch(url: String?): BufferedImage =
        OkHttpClient().newCall(Request.Builder().url(url!!).build()).execute().use { ImageIO.read(it.body!!.byteStream()) }
    private fun <T> ok(result: CustomResult<T>): T = (result as CustomResult.Success).data
    /**
     * ushr keeps alpha in 0..255; with shr an opaque pixel such as 0xFF000000 would give -1.
     */
    private fun alpha(image: BufferedImage, x: Int, y: Int) = image.getRGB(x, y) ushr 24
    /**
     * Sum of per-channel differences under 60: (205, 45, 35) against (200, 40, 40) is 5 + 5 + 5 =
     * 15, so it counts as near.
     */
    private fun near(rgb: Int, colour: Color) =
        Math.abs((rgb shr 16 and 0xff) - colour.red) + Math.abs((rgb shr 8 and 0xff) - colour.green) + Math.abs((rgb and 0xff) - colour.blue) < 60

    @Test
    fun removeBackgroundAndBackgrounds() = runBlocking {
        val api = api()
        val mask = decode(ok(safeApiCall { api.removeBackground(part("input_image", png(picture))) }).outputImage)
        assertEquals(200, mask.width)
        // (40, 70) is inside the bar, (140, 65) is the disc's centre, and (5, 5) is white ground,
        // which must come back fully transparent.
        assertTrue(alpha(mask, 40, 70) > 200 && alpha(mask, 140, 65) > 200)
        assertEquals(0, alpha(mask, 5, 5))
        val backgrounds = ok(safeApiCall { api.backgrounds }).backgrounds!!
        assertEquals(7, backgrounds.size)
        assertEquals(1440, fetch(backgrounds[0].url).height)
    }

    @Test
    fun removeObjectsScanEraseAndSaveLarge() = runBlocking {
        val api = api()
        val preview = File.createTempFile("preview", ".png").apply { writeBytes(png(picture)) }
        val scan = ok(safeApiCall { api.scanObject("en", null, preview) })
        assertEquals(2, scan.objects.size)
        val bar = scan.objects.first { it.type == "person" }
        // The box is left, top, right, bottom: fillRect(20, 30, 40, 90) ends at 20 + 40 = 60 and
        // 30 + 90 = 120.
        assertEquals(listOf(20f, 30f, 60f, 120f), bar.box.toList())
        val erased = ok(call { api.eraseObject(scan.sessionId, null, null, null, listOf(MaskObject(bar.box.map { it.toInt() }, bar.mask))) })
        assertEquals(scan.sessionId, erased.sessionId)
        // (40, 75) was inside the erased bar and must now match the white around it, while the
        // disc at (140, 65) stays blue.
        assertTrue(near(decode(erased.editedImage!!.image).getRGB(40, 75), Color.WHITE))
        assertTrue(near(decode(erased.editedImage!!.image).getRGB(140, 65), Color(30, 60, 200)))
        val maskFile = File.createTempFile("mask", ".txt").apply { writeText(erased.editedImage!!.mask!!) }
        // The 400x300 original is the picture drawn at twice its size, so (80, 150) and (280, 130)
        // below are (40, 75) and (140, 65) scaled by 2.
        val original = File.createTempFile("original", ".png").apply { writeBytes(png(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().apply { drawImage(picture, 0, 0, 400, 300, null); dispose() } })) }
        val large = decode(ok(call { api.saveLargeImage(scan.sessionId, preview, original, maskFile) }).largeImageToSave)
        assertEquals(400, large.width)
        assertTrue(near(large.getRGB(80, 150), Color.WHITE) && near(large.getRGB(280, 130), Color(30, 60, 200)))
    }

    @Test
    fun enhanceEnlargesWhereTheAppWillNot() = runBlocking {
        val api = api()
        // 2x within the app's upscale limit: the app enlarges, so the server keeps the size; 4x: the server enlarges.
        for ((zoom, width) in listOf(2 to 200, 4 to 800)) {
            val result = ok(safeApiCall { api.enhanceImage(text("zoom_factor", "$zoom"), part("input_image", png(picture)), null) })
            val enhanced = fetch(result.outputImages!!.first())
            assertEquals(width, enhanced.width)
            // The sample point scales with the output: at width 800 it is (160, 300), the bar
            // point (40, 75) times 4.
            assertTrue(near(enhanced.getRGB(40 * width / 200, 75 * width / 200), Color(200, 40, 40)))
        }
    }

    @Test
    fun animeStylesTransformAndVideo() = runBlocking {
        val api = api()
        val styles = ok(safeApiCall { api.animeStyles }).styles!!
        assertEquals(listOf("ink", "pastel", "comic", "night"), styles.map { it.styleId })
        val anime = ok(safeApiCall {
            api.generateAnime(null, part("input_image", png(picture)), text("style", "ink"), text("run_config", "simple"), text("n_results", "1"))
        })
        val output = anime.outputImages!!.single()
        val drawn = decode(output.image)
        assertEquals(200, drawn.width)
        // (2, 75) lies left of the bar and (40, 75) inside it, so equal colours there would mean
        // the drawing lost the bar.
        assertTrue(drawn.getRGB(2, 75) != drawn.getRGB(40, 75))
        val video = ok(safeApiCall { api.generateAnimeVideo(anime.imageId, output.imageId, "ink") })
        val bytes = api.fetchUrl(video.videoUrl!!).body()!!.bytes()
        // Every RIFF container file begins with these four bytes.
        assertEquals("RIFF", String(bytes, 0, 4))
    }

    @Test
    fun restyleStylesAndRestyle() = runBlocking {
        val api = api()
        assertEquals(5, ok(safeApiCall { api.restyleStyles }).styles!!.size)
        val result = ok(safeApiCall { api.restyleImage(part("input_image", png(picture)), null, text("style_id", "mono")) })
        val grey = fetch(result.outputImage).getRGB(40, 75)
        // A grey pixel has red, green and blue close together, so the pixel is compared with its
        // own red repeated in all three channels.
        assertTrue(near(grey, Color(grey shr 16 and 0xff, grey shr 16 and 0xff, grey shr 16 and 0xff)))
        assertNotEquals(null, result.imageId)
    }

    @Test
    fun expiredTokenIsRefreshedOnce() = runBlocking {
        val api = api()
        // The token itself expired a minute ago while the stored expiry time lies an hour ahead,
        // so only the token's exp claim marks it stale.
        val expired = Jwts.builder().setSubject("ignore").setExpiration(Date(System.currentTimeMillis() - 60_000))
            .signWith(SignatureAlgorithm.HS256, app.getString(R.string.api_key)).compact()
        app.getSharedPreferences("snap_edit", 0).edit().putString("ACCESS_TOKEN", expired)
            .putLong("ACCESS_TOKEN_EXPIRED_AT", System.currentTimeMillis() + 3_600_000).commit()
        // A Success with four styles shows the call got through, and a different stored token
        // shows the old one was replaced.
        assertEquals(4, ok(safeApiCall { api.animeStyles }).styles!!.size)
        assertNotEquals(expired, app.getSharedPreferences("snap_edit", 0).getString("ACCESS_TOKEN", null))
    }

    @Test
    fun serverErrorAndNoServerReachCallersAsErrorCodes() = runBlocking {
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Every path answers 500 with no body; a length of -1 means none is sent.
            createContext("/") { it.sendResponseHeaders(500, -1); it.close() }
            start()
        }
        try {
            val outage = safeApiCall { api("http://127.0.0.1:${failing.address.port}/").animeStyles }
            assertEquals(CustomResult.Error(1500, 500, null), outage)
        } finally {
            failing.stop(0)
        }
        // A port bound and then closed by use is very likely free, so connecting is refused and
        // the call ends as network error 1600.
        val closedPort = ServerSocket(0).use { it.localPort }
        assertEquals(CustomResult.Error(1600), safeApiCall { api("http://127.0.0.1:$closedPort/").animeStyles })
    }
}
