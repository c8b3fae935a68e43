package restyling

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import org.robolectric.RuntimeEnvironment
import app.remote.BitmapHandler
import app.restyle.RestyleViewModel
import com.removebg.app.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.screen.restyle.RestyleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

/**
 * Restyle against the backend stand-in: the styles listed, a chosen style restyles the photo (and
 * another one), holding compare shows the original, save lands in the gallery, and a server error's
 * retry restyles.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IxveLioApplication::class)
class RestyleTest {

    private val app: IxveLioApplication get() = RuntimeEnvironment.getApplication() as IxveLioApplication

    @Before
    fun setUp() {
        System.setProperty("base_endpoint", BackendServer.start(0, app.getString(R.string.api_key)))
        val photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 160, 90)) }
        GlobalContext.get().get<BitmapHandler>().getProcessFile().outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    @After
    fun tearDown() {
        BackendServer.stop()
        System.clearProperty("base_endpoint")
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun open(): Pair<RestyleActivity, RestyleViewModel> {
        val activity = Robolectric.buildActivity(RestyleActivity::class.java).setup().get()
        val vm = activity.viewModel as RestyleViewModel
        waitUntil("the styles") { vm.uiState.value.styles.isNotEmpty() }
        return activity to vm
    }

    @Test
    fun choosingStylesRestylesThePhotoAndCompareShowsTheOriginal() {
        val (activity, vm) = open()
        val list = activity.binding.rvStyles
        list.measure(0, 0); list.layout(0, 0, 1000, 200)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil("the first restyle") { vm.uiState.value.imageUrl.isNotEmpty() && !vm.uiState.value.loading }
        val first = vm.uiState.value.imageUrl
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil("the second restyle") { vm.uiState.value.imageUrl != first && !vm.uiState.value.loading }
        assertNotEquals(vm.uiState.value.styles[0].styleId, vm.uiState.value.styleId)

        activity.binding.btnCompare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertTrue(vm.uiState.value.showOriginal)
        activity.binding.btnCompare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertEquals(false, vm.uiState.value.showOriginal)
    }

    @Test
    fun savingLandsTheRestyledImageInTheGallery() {
        val (activity, vm) = open()
        activity.onStateChanged(RestyleViewModel.Event.StyleSelected(vm.uiState.value.styles[0].styleId!!))
        waitUntil("the restyle") { vm.uiState.value.imageUrl.isNotEmpty() && !vm.uiState.value.loading }
        vm.saveImage()
        waitUntil("the gallery copy") {
            app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null).use { it!!.count > 0 }
        }
    }

    @Test
    fun aServerErrorsRetryRestyles() {
        val (activity, vm) = open()
        val port = java.net.URI(System.getProperty("base_endpoint")).port
        BackendServer.stop()
        val styleId = vm.uiState.value.styles[0].styleId!!
        activity.onStateChanged(RestyleViewModel.Event.StyleSelected(styleId))
        waitUntil("the failure") { !vm.uiState.value.loading && vm.restyleCount == 1 }
        BackendServer.start(port, app.getString(R.string.api_key))
        activity.onStateChanged(RestyleViewModel.ErrorEvent.ErrorLog(styleId))
        waitUntil("the restyle") { vm.uiState.value.imageUrl.isNotEmpty() }
    }
}
