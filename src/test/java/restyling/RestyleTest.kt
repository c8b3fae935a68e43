package restyling

import android.Manifest
import android.view.MotionEvent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.click.CommonDialog
import app.click.ConfirmDialog
import app.click.DownloadRemoveBgImageFragment
import app.click.EnhanceSelectionDialog
import app.click.LoadingDialog
import app.network.ApiService
import ixvelio.app.remove.network.model.RestyleImageResponse
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import retrofit2.Response
import java.lang.reflect.Proxy
import android.app.Activity
import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.removebg.app.AppLauncher
import com.removebg.app.R
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.picker.FakeMediaStore
import ixvelio.app.remove.screen.removebg.RemoveBackgroundSteps
import ixvelio.app.remove.screen.restyle.RestyleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.io.File
import java.time.Duration

/**
 * Restyle against the backend stand-in, reached as the app reaches it from the launcher: Home's add
 * photo, the picked photo's remove-background screen and its save, the saved-image popup's new
 * image (BaseActivity.launchRestylePicker), the restyle picker and the photo picked there.
 */
@RunWith(RobolectricTestRunner::class)
class RestyleTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var gallery: FakeMediaStore

    @Before
    fun setUp() {
        System.setProperty("base_endpoint", BackendServer.start(0, app.getString(R.string.api_key)))
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        gallery = Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        val photo = gallery.addImage("Camera", 160, 120)
        File(app.cacheDir, "media_${ContentUris.parseId(photo)}.jpg").outputStream().use {
            Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 160, 90)) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
    }

    @After
    fun tearDown() {
        BackendServer.stop()
        System.clearProperty("base_endpoint")
    }

    /** Runs the main looper until [condition] holds, for at most a minute (the machine may be loaded). */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** The next screen the app starts. */
    private fun next(what: String): Activity {
        var next: Activity? = null
        waitUntil(what) { next = AppLauncher.next(Duration.ofMillis(100)); next != null }
        return next!!
    }

    private fun RecyclerView.laidOut() = apply { measure(0, 0); layout(0, 0, 1080, 1920) }

    /** Picks the gallery's newest image on the picker shown; the screen the picker opens. */
    private fun pick(picker: Activity): Activity {
        val grid = picker.findViewById<RecyclerView>(R.id.rvImages)
        waitUntil("the picker's images") { grid.laidOut().findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return next("screen after the pick")
    }

    /** From the launcher to the restyle screen with its styles listed. */
    private fun fromLauncher(): RestyleActivity {
        var home = AppLauncher.launch(Duration.ofSeconds(5))
        while (home !is HomeActivity) home = next("Home")
        home.findViewById<View>(R.id.vAddPhoto).performClick()
        val removeBackground = pick(next("the picker")) as FragmentActivity
        waitUntil("the cut-out") { removeBackground.findViewById<View>(R.id.transparent_background).isShown }
        RemoveBackgroundSteps.saveSheet(removeBackground).freeContainer.performClick()
        waitUntil("the saved-image popup") { shown<DownloadRemoveBgImageFragment>(removeBackground) != null }
        shown<DownloadRemoveBgImageFragment>(removeBackground)!!.binding.vNew.performClick()
        val picker = next("the restyle picker")
        assertEquals("RESTYLE", picker.intent.getStringExtra("FEATURE"))
        val restyle = pick(picker) as RestyleActivity
        waitUntil("the styles") { restyle.binding.rvStyles.laidOut().findViewHolderForAdapterPosition(1) != null }
        return restyle
    }

    private val RestyleActivity.state get() = viewModel.uiState.value

    /** Taps the style at [position] and waits for its restyle to end. */
    private fun choose(restyle: RestyleActivity, position: Int) {
        val count = restyle.viewModel.restyleCount
        restyle.binding.rvStyles.laidOut().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitUntil("the restyle") { restyle.viewModel.restyleCount > count && !restyle.state.loading }
    }

    private fun ticked(restyle: RestyleActivity): List<String> = (0 until restyle.binding.rvStyles.laidOut().childCount)
        .map { restyle.binding.rvStyles.getChildAt(it) }
        .filter { it.findViewById<View>(R.id.ivTick).visibility == View.VISIBLE }
        .map { it.findViewById<TextView>(R.id.tvLabel).text.toString() }

    private inline fun <reified T : Fragment> shown(activity: FragmentActivity): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun theStylesAreListedAndAChosenStyleRestylesThePhoto() {
        val restyle = fromLauncher()
        assertTrue(AppLauncher.visibleTexts(restyle).containsAll(listOf("Sepia", "Mono", "Warm")))

        choose(restyle, 0)
        assertTrue(File(restyle.state.imageUrl).length() > 0)
        assertEquals(listOf("Sepia"), ticked(restyle))
    }

    @Test
    fun choosingAnotherStyleRestylesAgain() {
        val restyle = fromLauncher()
        choose(restyle, 0)
        val first = restyle.state.imageUrl
        choose(restyle, 1)
        assertNotEquals(first, restyle.state.imageUrl)
        assertTrue(File(restyle.state.imageUrl).length() > 0)
        assertEquals(listOf("Mono"), ticked(restyle))
    }

    @Test
    fun holdingCompareShowsTheOriginal() {
        val restyle = fromLauncher()
        choose(restyle, 0)
        val compare = restyle.binding.btnCompare
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertTrue(restyle.state.showOriginal)
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertEquals(false, restyle.state.showOriginal)
    }

    @Test
    fun saveLandsTheRestyledImageInTheGallery() {
        val restyle = fromLauncher()
        choose(restyle, 0)
        val before = gallery.savedFiles().size
        restyle.binding.tvSave.performClick()
        waitUntil("the save choice") { shown<EnhanceSelectionDialog>(restyle) != null }
        shown<EnhanceSelectionDialog>(restyle)!!.dialog!!.findViewById<View>(R.id.vFree).performClick()
        waitUntil("the saved-image popup") { shown<DownloadRemoveBgImageFragment>(restyle) != null }
        assertEquals(before + 1, gallery.savedFiles().size)
    }

    @Test
    fun backAsksFirstWhileARestyleIsShown() {
        val restyle = fromLauncher()
        choose(restyle, 0)
        restyle.binding.imgBack.performClick()
        waitUntil("the back question") { shown<ConfirmDialog>(restyle) != null }
        assertFalse(restyle.isFinishing)
    }

    @Test
    fun aServerErrorShowsRetryAndRetryRestyles() {
        val restyle = fromLauncher()
        val port = Uri.parse(System.getProperty("base_endpoint")).port
        BackendServer.stop()
        choose(restyle, 0)
        waitUntil("the error dialog") { shown<CommonDialog>(restyle) != null }
        assertEquals("", restyle.state.imageUrl)

        BackendServer.start(port, app.getString(R.string.api_key))
        shown<CommonDialog>(restyle)!!.dialog!!.findViewById<View>(R.id.vPrimary).performClick()
        waitUntil("the retried restyle") { restyle.state.imageUrl.isNotEmpty() }
        assertEquals(listOf("Sepia"), ticked(restyle))
    }

    @Test
    fun aReplyWithoutAnImageEndsTheLoadingAndShowsTheError() {
        // The server's restyle replies with an image id and no output image.
        val real = GlobalContext.get().get<ApiService>()
        val noImage = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            if (method.name == "restyleImage") CompletableDeferred(Response.success(RestyleImageResponse("id", null)))
            else method.invoke(real, *args.orEmpty())
        } as ApiService
        loadKoinModules(module { single { noImage } })
        val restyle = fromLauncher()
        choose(restyle, 0)
        waitUntil("the error dialog with loading off") {
            shown<CommonDialog>(restyle) != null && restyle.binding.blockView.visibility == View.GONE && shown<LoadingDialog>(restyle) == null
        }
    }
}
