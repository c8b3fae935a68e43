package anime

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import org.robolectric.RuntimeEnvironment
import app.anime.QualitySelectorSheet
import app.anime.RenderType
import app.remote.BitmapHandler
import app.remote.ImageRepository
import com.removebg.app.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import java.io.File

/**
 * The anime styles from the style picker on, against the backend stand-in: styles listed by
 * category, a style with a photo opens the quality sheet and then the result, the transform and its
 * variants, the video tab, saving to the gallery and a server error's retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IxveLioApplication::class)
class AnimeStylesTest {

    private val app: IxveLioApplication get() = RuntimeEnvironment.getApplication() as IxveLioApplication

    @Before
    fun setUp() {
        System.setProperty("base_endpoint", BackendServer.start(0, app.getString(R.string.api_key)))
        // The picked photo, as the picker leaves it for the anime screens.
        val photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }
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

    private fun pickStyleWithPhoto(): EffectSelectionActivity {
        val picker = Robolectric.buildActivity(
            EffectSelectionActivity::class.java,
            Intent(app, EffectSelectionActivity::class.java).putExtra(EffectSelectionActivity.EXTRA_IS_PHOTO_SELECTED, true),
        ).setup().get()
        waitUntil("the styles") { picker.viewModel.uiState.value.categories.isNotEmpty() }
        return picker
    }

    private fun openResult(): AnimeResultActivity {
        val result = Robolectric.buildActivity(AnimeResultActivity::class.java).setup().get()
        waitUntil("the transform") { result.viewModel.uiState.value.results.isNotEmpty() || result.viewModel.uiState.value.isProcessFailed }
        return result
    }

    @Test
    fun stylesAreListedByCategoryAndAStyleWithAPhotoOpensTheQualitySheetThenTheResult() {
        val picker = pickStyleWithPhoto()
        val state = picker.viewModel.uiState.value
        assertEquals(listOf("Classic", "Bold"), state.categories.map { it.name })
        assertEquals("Classic", state.selectedCategory?.name)

        picker.viewModel.selectEffect(state.categories[0].effects[1])
        waitUntil("the quality sheet") { picker.supportFragmentManager.fragments.any { it is QualitySelectorSheet } }
        val sheet = picker.supportFragmentManager.fragments.first { it is QualitySelectorSheet } as QualitySelectorSheet
        sheet.getBinding().bestLook.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val repository = GlobalContext.get().get<ImageRepository>()
        assertEquals("pastel", repository.selection.effect?.styleId)
        assertEquals(RenderType.BEST_LOOK, repository.selection.renderType)
        assertEquals(AnimeResultActivity::class.java.name, shadowOf(picker).nextStartedActivity.component?.className)
    }

    @Test
    fun theTransformGivesVariantsThatUndoAndRedoBrowse() {
        val picker = pickStyleWithPhoto()
        picker.viewModel.selectEffect(picker.viewModel.uiState.value.categories[0].effects[0])
        val result = openResult()
        val vm = result.viewModel
        assertTrue(File(vm.uiState.value.selectedResult!!.animeImagePath).length() > 0)

        vm.onRefreshClick(); waitUntil("a second variant") { vm.uiState.value.results.size == 2 }
        vm.onRefreshClick(); waitUntil("a third variant") { vm.uiState.value.results.size == 3 }
        val results = vm.uiState.value.results
        assertEquals(results[2], vm.uiState.value.selectedResult)

        val fragment = result.supportFragmentManager.findFragmentByTag("AnimeImageResultFragment") as AnimeResultFragment
        fragment.requireBinding().divider.performClick()
        assertEquals(results[1], vm.uiState.value.selectedResult)
        fragment.requireBinding().secondaryImage.performClick()
        assertEquals(results[2], vm.uiState.value.selectedResult)
    }

    @Test
    fun theVideoTabGeneratesDownloadsAndPlaysTheVideo() {
        val picker = pickStyleWithPhoto()
        picker.viewModel.selectEffect(picker.viewModel.uiState.value.categories[0].effects[0])
        val result = openResult()
        val vm = result.viewModel
        vm.onChangeTabClick(ResultTab.VIDEO_EFFECT)
        waitUntil("the video") { vm.uiState.value.selectedResult?.videoInternalStoragePath.orEmpty().isNotEmpty() }
        assertTrue(File(vm.uiState.value.selectedResult!!.videoInternalStoragePath).length() > 0)
        val fragment = result.supportFragmentManager.findFragmentByTag("AnimeVideoResultFragment") as AnimeVideoResultFragment
        waitUntil("the player's item") { (fragment.exoPlayer?.mediaItemCount ?: 0) > 0 }
    }

    @Test
    fun savingLandsTheImageAndTheVideoInTheGallery() {
        val picker = pickStyleWithPhoto()
        picker.viewModel.selectEffect(picker.viewModel.uiState.value.categories[0].effects[0])
        val result = openResult()
        val vm = result.viewModel
        vm.onSaveClick()
        waitUntil("the saved image") { vm.uiState.value.selectedResult?.animeImageGalleryUri != null }
        vm.onChangeTabClick(ResultTab.VIDEO_EFFECT)
        waitUntil("the video") { vm.uiState.value.selectedResult?.videoInternalStoragePath.orEmpty().isNotEmpty() }
        vm.onSaveClick()
        waitUntil("the saved video") { vm.uiState.value.selectedResult?.videoGalleryPath.orEmpty().isNotEmpty() }
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null).use { assertTrue(it!!.count > 0) }
        app.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null).use { assertTrue(it!!.count > 0) }
    }

    @Test
    fun aServerErrorShowsRetryAndRetryTransforms() {
        val picker = pickStyleWithPhoto()
        picker.viewModel.selectEffect(picker.viewModel.uiState.value.categories[0].effects[0])
        val port = java.net.URI(System.getProperty("base_endpoint")).port
        BackendServer.stop()
        val result = Robolectric.buildActivity(AnimeResultActivity::class.java).setup().get()
        val vm = result.viewModel
        waitUntil("the failure") { vm.uiState.value.isProcessFailed }
        assertTrue(result.findViewById<android.view.View>(R.id.btnRetry).isShown)
        BackendServer.start(port, app.getString(R.string.api_key))
        result.findViewById<android.view.View>(R.id.btnRetry).performClick()
        waitUntil("the transform") { vm.uiState.value.results.isNotEmpty() }
    }
}
