package app.restyle

import android.app.Application
import android.provider.MediaStore
import app.editor.PickedPhoto
import app.remote.AppRemoteConfig
import app.remote.BitmapHandler
import ixvelio.app.remove.repository.SubscriptionRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendServer

/**
 * Restyle's view model against the backend stand-in, with a photo picked: the styles, a style and
 * another one restyle the photo, the result is saved to the gallery, and a failed restyle clears
 * loading so its retry restyles.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ixvelio.app.remove.IxveLioApplication::class)
class RestyleViewModelTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var vm: RestyleViewModel

    @Before
    fun setUp() {
        PickedPhoto.start(app)
        val api = PickedPhoto.api()
        vm = RestyleViewModel(app, api, BitmapHandler(), SubscriptionRepository(app, AppRemoteConfig, api))
        vm.loadStyles()
        PickedPhoto.await { vm.uiState.value.styles.isNotEmpty() }
    }

    @After
    fun tearDown() = PickedPhoto.stop()

    private fun restyle(styleId: String) {
        val before = vm.restyleCount
        vm.viewModelScope.launch(block = RestyleJob(vm, styleId, null))
        PickedPhoto.await { vm.restyleCount > before && !vm.uiState.value.loading }
    }

    @Test
    fun chosenStylesRestyleThePhoto() {
        val styles = vm.uiState.value.styles.map { it.styleId!! }
        restyle(styles[0])
        val first = vm.uiState.value.imageUrl
        assertTrue(java.io.File(first).length() > 0)
        assertEquals(first, vm.uiState.value.prompt)

        restyle(styles[1])
        assertEquals(styles[1], vm.uiState.value.styleId)
        assertNotEquals(first, vm.uiState.value.imageUrl)
    }

    @Test
    fun saveLandsTheResultInTheGallery() {
        restyle(vm.uiState.value.styles[0].styleId!!)
        vm.saveImage()
        PickedPhoto.await { vm.uiState.value.savedUri != null }
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null).use {
            assertTrue(it!!.count > 0)
        }
    }

    @Test
    fun aFailedRestyleClearsLoadingAndItsRetryRestyles() {
        val styleId = vm.uiState.value.styles[0].styleId!!
        BackendServer.stop()
        restyle(styleId)
        assertEquals("", vm.uiState.value.imageUrl)

        PickedPhoto.startServer(app)
        val retry = RestyleViewModel.ErrorEvent.ErrorLog(styleId)
        restyle((retry as RestyleViewModel.Event.StyleSelected).styleId)
        assertTrue(vm.uiState.value.imageUrl.isNotEmpty())
    }
}
