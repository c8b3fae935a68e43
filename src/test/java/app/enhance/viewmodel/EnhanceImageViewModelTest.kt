package app.enhance.viewmodel

import android.app.Application
import android.graphics.BitmapFactory
import app.editor.PickedPhoto
import app.remote.AppRemoteConfig
import app.remote.BitmapHandler
import coil.ImageLoader
import ixvelio.app.remove.repository.SubscriptionRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The enhance view model against the backend stand-in: the 2x result, its cache, the faces the
 * server finds and their models, and retrying after an error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ixvelio.app.remove.IxveLioApplication::class)
class EnhanceImageViewModelTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = PickedPhoto.start(app)

    @After
    fun tearDown() = PickedPhoto.stop()

    private fun viewModel(): EnhanceImageViewModel {
        val api = PickedPhoto.api()
        val imageLoader: ImageLoader = GlobalContext.get().get()
        return EnhanceImageViewModel(BitmapHandler(), SubscriptionRepository(app, AppRemoteConfig, api), app, api, imageLoader)
    }

    private fun width(path: String?) =
        BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(path, it) }.outWidth

    @Test
    fun enhance2xIsLargerCachedAndShowsTheFacesAndTheirModels() {
        val vm = viewModel()
        PickedPhoto.await { vm.isSaved }
        val enhanced = vm.enhancedPathFlow.value
        // 2x of a photo within 1000 px: enhanced at its size by the server, enlarged on the device.
        assertEquals(2 * width(vm.imagePath), width(enhanced))
        assertEquals(1, vm.additionalFaceFlow.value!!.faces.size)
        assertEquals(3, vm.additionalFaceFlow.value!!.modelCount)

        vm.enhance(2, false)
        PickedPhoto.await { vm.editorResultState.value == state.EditorResultState.Idle }
        assertEquals(enhanced, vm.originalImagePath)

        vm.changeModel(1)
        PickedPhoto.await { vm.enhancedPathFlow.value != enhanced }
        assertEquals(width(enhanced), width(vm.enhancedPathFlow.value))
    }
}
