package anime

import android.app.Application
import android.net.Uri
import android.provider.MediaStore
import app.anime.RenderType
import app.anime.effectselection.EffectSelectionViewModel
import app.anime.effectselection.copy
import app.base.AppDataStore
import app.editor.PickedPhoto
import app.models.AnimeSettings
import app.remote.AppRemoteConfig
import app.remote.BitmapHandler
import app.remote.ImageRepository
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.update
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import server.BackendServer

/**
 * The anime styles' view models against the backend stand-in, with a photo picked as the picker
 * prepares it: styles by category and the choice of a style; the transform and its variants; the
 * video; the gallery saves; the server's rate limit; a failed transform's retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ixvelio.app.remove.IxveLioApplication::class)
class AnimeViewModelsTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var repository: ImageRepository

    @Before
    fun setUp() {
        PickedPhoto.start(app)
        repository = ImageRepository(app, PickedPhoto.api(), AppDataStore(app))
    }

    @After
    fun tearDown() = PickedPhoto.stop()

    private fun subscriptions() = SubscriptionRepository(app, AppRemoteConfig, PickedPhoto.api())

    private fun transformed(): AnimeResultViewModel {
        repository.selection = AnimeSettings(
            ixvelio.app.remove.data.Effect("Ink", "ink", null, "Classic", false), RenderType.BEST_LOOK,
        )
        val vm = AnimeResultViewModel(BitmapHandler(), subscriptions(), app, PickedPhoto.api(), repository)
        PickedPhoto.await { vm.uiState.value.results.isNotEmpty() }
        return vm
    }

    @Test
    fun stylesComeByCategoryAndAChosenStyleWithAPhotoAsksTheQuality() {
        val vm = EffectSelectionViewModel(BitmapHandler(), subscriptions(), app, PickedPhoto.api(), repository)
        PickedPhoto.await { vm.uiState.value.categories.isNotEmpty() }
        assertEquals(listOf("Classic", "Bold"), vm.uiState.value.categories.map { it.name })
        assertEquals("Classic", vm.uiState.value.selectedCategory?.name)

        vm.uiState.update { it.copy(isPhotoPicked = true) }
        val pastel = vm.uiState.value.categories[0].effects[1]
        vm.selectEffect(pastel)
        assertTrue(vm.uiState.value.showRenderType)
        assertEquals(pastel, repository.selection.effect)
        assertEquals(RenderType.BEST_LOOK, repository.selection.renderType)

        // A premium style sends a free user to the plans instead.
        vm.selectEffect(vm.uiState.value.categories[1].effects.first { it.isPremium })
        assertTrue(vm.uiState.value.showPremium)
        assertEquals(pastel, repository.selection.effect)
    }

    @Test
    fun theTransformShowsTheResultAndRefreshAddsVariants() {
        val vm = transformed()
        val first = vm.uiState.value.selectedResult!!
        assertTrue(File(first.animeImagePath).length() > 0)
        assertNotEquals("", vm.uiState.value.imageId)

        vm.onRefreshClick()
        PickedPhoto.await { vm.uiState.value.results.size == 2 }
        vm.onRefreshClick()
        PickedPhoto.await { vm.uiState.value.results.size == 3 }
        assertEquals(vm.uiState.value.results[2], vm.uiState.value.selectedResult)
        assertEquals(3, vm.uiState.value.results.map { it.animeImagePath }.toSet().size)
    }

    @Test
    fun theVideoTabMakesAndDownloadsTheVideo() {
        val vm = transformed()
        vm.onChangeTabClick(ResultTab.VIDEO_EFFECT)
        PickedPhoto.await { vm.uiState.value.videoUrl.isNotEmpty() }
        assertTrue(File(vm.uiState.value.selectedResult!!.videoInternalStoragePath).length() > 0)
        assertEquals(ResultTab.VIDEO_EFFECT, vm.uiState.value.tab)
    }

    @Test
    fun savingPutsTheImageAndTheVideoInTheGallery() {
        val vm = transformed()
        vm.onSaveClick()
        PickedPhoto.await { vm.uiState.value.savedImage }
        assertNotNull(vm.uiState.value.selectedResult!!.animeImageGalleryUri)

        vm.onChangeTabClick(ResultTab.VIDEO_EFFECT)
        PickedPhoto.await { vm.uiState.value.videoUrl.isNotEmpty() }
        vm.onSaveClick()
        PickedPhoto.await { vm.uiState.value.savedVideo }
        val video = Uri.parse(vm.uiState.value.selectedResult!!.videoGalleryPath)
        app.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null).use {
            assertTrue(it!!.count > 0)
        }
        app.contentResolver.openInputStream(video).use { assertTrue(it!!.read() != -1) }
    }

    @Test
    fun aTransformPastTheServersLimitShowsTheWait() {
        System.setProperty("server.anime.limit", "1")
        System.setProperty("server.anime.window.seconds", "300")
        try {
            val vm = transformed()
            vm.onRefreshClick()
            PickedPhoto.await { vm.uiState.value.rateLimitSeconds != null }
            assertTrue(vm.uiState.value.rateLimitSeconds!! in 295..300)
            assertEquals(1, vm.uiState.value.results.size)
        } finally {
            System.clearProperty("server.anime.limit")
            System.clearProperty("server.anime.window.seconds")
        }
    }

    @Test
    fun aFailedTransformShowsRetryAndRetryTransforms() {
        BackendServer.stop()
        repository.selection = AnimeSettings(
            ixvelio.app.remove.data.Effect("Ink", "ink", null, "Classic", false), RenderType.FAST_RENDER,
        )
        val vm = AnimeResultViewModel(BitmapHandler(), subscriptions(), app, PickedPhoto.api(), repository)
        PickedPhoto.await { vm.uiState.value.showRetry }
        assertEquals(null, vm.uiState.value.loadingState)

        PickedPhoto.startServer(app)
        vm.onRetryClick()
        PickedPhoto.await { vm.uiState.value.results.isNotEmpty() }
        assertTrue(!vm.uiState.value.showRetry)
    }
}
