package app.editor

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import app.remote.AppRemoteConfig
import app.remote.BitmapHandler
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import state.DialogResult

/**
 * The object-removal editor's view model against the backend stand-in: scan, erase of selected
 * objects and of a brushed area, undo/redo/revert, saving, and a failed scan's retry action.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ixvelio.app.remove.IxveLioApplication::class)
class EditPhotoViewModelTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var vm: EditPhotoViewModel

    @Before
    fun setUp() {
        PickedPhoto.start(app)
        val api = PickedPhoto.api()
        vm = EditPhotoViewModel(app, api, BitmapHandler(), SubscriptionRepository(app, AppRemoteConfig, api))
        vm.loadInitialBitmap()
        PickedPhoto.await { vm.bitmap.value != null }
    }

    @After
    fun tearDown() = PickedPhoto.stop()

    private fun scan() = vm.also { it.startAiScan(System.currentTimeMillis().toDouble()) }
        .let { PickedPhoto.await { vm.detectedObjects.value != null }; vm.detectedObjects.value!! }

    @Test
    fun scanThenEraseTwoObjectsThenUndoRedoRevert() {
        val objects = scan()
        // Smallest box first; each keeps a crop of the photo for the list.
        assertEquals(listOf("other", "other", "person"), objects.map { it.type })
        val areas = objects.map { (it.box[2] - it.box[0]) * (it.box[3] - it.box[1]) }
        assertEquals(areas.sorted(), areas)
        assertTrue(objects.all { it.maskImageBase64 != null })

        val chosen = objects.drop(1)
        vm.erase(chosen.map { it.maskId }, chosen.map { it.type }, null)
        PickedPhoto.await { vm.editHistory.size == 1 && vm.removedIds.size == 2 }
        val erased = vm.bitmap.value
        assertNotSame(vm.initialBitmap, erased)
        assertEquals(chosen.map { it.maskId }, vm.removedIds)
        assertTrue(vm.hasErased.value)

        vm.undo()
        PickedPhoto.await { vm.editHistory.isEmpty() && vm.removedIds.isEmpty() }
        assertSame(vm.initialBitmap, vm.bitmap.value)
        assertTrue(vm.removedIds.isEmpty())
        assertEquals(1, vm.redoStack.size)

        vm.redo()
        PickedPhoto.await { vm.editHistory.size == 1 && vm.removedIds.size == 2 }
        assertEquals(chosen.map { it.maskId }.toSet(), vm.removedIds.toSet())

        vm.revert()
        PickedPhoto.await { vm.editHistory.isEmpty() && vm.removedIds.isEmpty() && vm.bitmap.value === vm.initialBitmap }
        assertSame(vm.initialBitmap, vm.bitmap.value)
    }

    @Test
    fun firstEraseOfABrushedAreaSendsThePhoto() {
        // No scan: there is no session yet, so the erase itself must upload the photo.
        val brush = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { setPixel(100, 100, Color.WHITE) }
        vm.erase(emptyList(), emptyList(), brush)
        PickedPhoto.await { vm.editHistory.size == 1 && vm.hasErased.value }
        assertTrue(vm.sessionId.isNotEmpty())
        assertNotSame(vm.initialBitmap, vm.bitmap.value)
    }

    @Test
    fun saveWritesTheEditedImageToTheGallery() {
        val first = scan().first()
        vm.erase(listOf(first.maskId), listOf(first.type), null)
        PickedPhoto.await { vm.editHistory.size == 1 }
        vm.saveLargeImageToGallery(ImageQuality.HIGH, false)
        PickedPhoto.await { vm.isSaveDone }
        assertNotNull(vm.savedImage?.uri)
        assertTrue(vm.largeImageLoaded)
    }

    @Test
    fun failedScanReportsAnErrorWhoseRetryScansAgain() {
        val errors = mutableListOf<DialogResult>()
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch { vm.errorEvents.collect { errors += it } }
        server.BackendServer.stop()
        vm.startAiScan(0.0)
        PickedPhoto.await { errors.isNotEmpty() }
        val error = errors.first() as DialogResult.Error
        assertSame(EditPhotoViewModel.SaveAction.Dismiss, error.event)

        PickedPhoto.startServer(app)
        vm.startAiScan(0.0)
        PickedPhoto.await { vm.detectedObjects.value != null }
        assertEquals(3, vm.detectedObjects.value!!.size)
        scope.cancel()
    }
}
