/*
 * Drives the image picker from the app's own start under Robolectric. Each test fills
 * FakeMediaStore with images, walks from the launcher through Home into the picker with
 * openPicker, and taps a grid cell or button. It then reads back which screen the picker started
 * and the longer side of the image it prepared. Waiting is done by polling: idle pumps the main
 * looper with short sleeps so work on other threads can finish, and waitFor repeats that until a
 * condition holds or throws.
 */
package ixvelio.app.remove.screen.picker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.click.EnhanceModeBottomSheet
import app.click.ErrorPopupDialog
import app.remote.AppRemoteConfig
import app.remote.BitmapHandler
import com.removebg.app.AppLauncher
import com.removebg.app.R
import ixvelio.app.remove.screen.editor.EditPhotoActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** The image picker as Home opens it (launcher -> Home -> entry -> permission -> picker), over images put into MediaStore. */
@RunWith(RobolectricTestRunner::class)
class ImagePickerTest {
    /**
     * Replaced in every setUp; tests that need images add them before calling openPicker.
     */
    private lateinit var store: FakeMediaStore

    @Before
    fun setUp() {
        // Granted before any screen starts, so the permission step on the way to the picker passes
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // With invalid data refused, a file that is not a real image fails to decode; the
        // broken-image tests depend on this.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        // Registered under the "media" authority, the one MediaStore content URIs use, so the
        // app's queries reach this provider.
        store = Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
    }

    /**
     * Twenty rounds of running the main looper with 20 ms sleeps, about 0.4 s, so results posted
     * back from background threads get handled.
     */
    private fun idle() = repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    /** Lets the main looper and the background work run until [done] holds (at most ~60 s: the machine may be loaded). */
    private fun waitFor(what: String, done: () -> Boolean) {
        // The condition is checked before each idle, so one that already holds returns at once;
        // 150 rounds of about 0.4 s give the ~60 s limit.
        repeat(150) { if (done()) return; idle() }
        throw AssertionError("timed out waiting for $what")
    }

    /** Launcher -> Home -> [open] (a click on Home's add-photo entry unless told) -> the picker. */
    private fun openPicker(open: (HomeActivity) -> Unit = { it.findViewById<View>(R.id.vAddPhoto).performClick() }): Pair<HomeActivity, ImagePickerActivity> {
        // launch may return an activity that comes before Home; the wait below then takes
        // following activities with next until one is Home.
        var reached = AppLauncher.launch(Duration.ofSeconds(15))
        // Short-circuits once reached is Home; otherwise each next call waits up to a second and
        // also stores whatever activity it returned.
        waitFor("Home") { reached is HomeActivity || AppLauncher.next(Duration.ofSeconds(1))?.also { reached = it } is HomeActivity }
        val home = reached as HomeActivity
        open(home)
        var picker: Activity? = null
        // The first activity started after the open action is taken as the picker; the cast on
        // return fails the test if it is another screen.
        waitFor("the picker") { picker = AppLauncher.next(Duration.ofSeconds(1)); picker != null }
        idle()
        return home to picker as ImagePickerActivity
    }

    /**
     * A RecyclerView that is not attached to a window lays out no cells, so it is measured and
     * laid out at 1080x1920 to bind view holders; the idle before picks up adapter changes, the
     * one after lets the bound cells settle.
     */
    private fun RecyclerView.bindAll(): RecyclerView = apply { idle(); measure(0, 0); layout(0, 0, 1080, 1920); idle() }

    private fun ImagePickerActivity.pickFirst() {
        // The !! fails the test when the grid has no first cell, for example when the store is
        // empty.
        findViewById<RecyclerView>(R.id.rvImages).bindAll().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
    }

    /** The feature screen the picker started, and the longer side of the image prepared for it. */
    private fun ImagePickerActivity.openedScreen(): Pair<String?, Int> {
        var started: Intent? = null
        // Polls until an explicit screen start is recorded; each nextStartedActivity call takes
        // that intent off the shadow's queue.
        waitFor("a started screen") { started = shadowOf(this).nextStartedActivity; started?.component != null }
        // The prepared image is read back from BitmapHandler's process file, where the picker
        // leaves it.
        val size = BitmapHandler.getImageSize(BitmapHandler().getProcessFile().path)
        // A missing size becomes 0 so the caller's assertion fails on a number. Example: a
        // 4000x3000 photo capped at 1500 would be stored as 1500x1125 and return 1500.
        return started?.component?.className to (size?.let { maxOf(it.first, it.second) } ?: 0)
    }

    @Test
    fun gridListsImagesPageAfterPageAndAnAlbumFiltersThem() {
        // 40 images: the first 10 in Screens, the other 30 in Camera; the wait below needs the
        // grid to keep loading until all 40 are in.
        repeat(40) { store.addImage(if (it < 10) "Screens" else "Camera") }
        val (_, picker) = openPicker()
        val grid = picker.findViewById<RecyclerView>(R.id.rvImages)
        waitFor("both pages") { grid.bindAll().adapter!!.itemCount == 40 }

        picker.findViewById<View>(R.id.tvTitle).performClick()
        val albums = picker.findViewById<RecyclerView>(R.id.rvAlbums).bindAll()
        // Three rows for two albums, so the list has one row beyond Screens and Camera; position 2
        // must be Screens, as the title check confirms.
        assertEquals(3, albums.adapter!!.itemCount)
        albums.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The album filter applies asynchronously, so the grid is polled until only the 10 Screens
        // images remain.
        waitFor("the album's images") { grid.bindAll().adapter!!.itemCount == 10 }
        assertEquals("Screens", picker.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun addPhotoPickOpensRemoveBackgroundWithThePreparedImage() {
        // 4000x3000 is larger than the caps the tests expect, so the prepared image's longer side
        // shows the cap of the feature that opens.
        store.addImage("Camera", 4000, 3000)
        val (_, picker) = openPicker()
        picker.pickFirst()
        val (screen, side) = picker.openedScreen()
        assertEquals(RemoveBackgroundActivity::class.java.name, screen)
        assertEquals(AppRemoteConfig.getRemoveBgConfig().freeDimension, side)
    }

    @Test
    fun removeObjectBannerPickOpensTheEditorWithThePreparedImage() {
        store.addImage("Camera", 4000, 3000)
        // The remove-object banner is another way from Home into the same picker; its picks go to
        // the editor, scaled to the general image dimension.
        val (_, picker) = openPicker { it.findViewById<View>(R.id.layout_banner_remove_object).performClick() }
        picker.pickFirst()
        val (screen, side) = picker.openedScreen()
        assertEquals(EditPhotoActivity::class.java.name, screen)
        assertEquals(AppRemoteConfig.getImageDimension(), side)
    }

    @Test
    fun enhancePickAsksForTheModeThenOpensEnhance() {
        store.addImage("Camera", 4000, 3000)
        // Home's requestStoragePermission is called directly; code 2 leads to the enhance flow and
        // code 3 to restyle, as the screens asserted in these tests show.
        val (_, picker) = openPicker { it.requestStoragePermission(2) }
        picker.pickFirst()
        // For enhance, a pick first shows the mode sheet; single fails if the sheet is missing or
        // shown twice.
        val sheet = picker.supportFragmentManager.fragments.single { it is EnhanceModeBottomSheet } as DialogFragment
        sheet.requireView().findViewById<View>(R.id.layoutFree).performClick()
        val (screen, side) = picker.openedScreen()
        assertEquals(EnhanceImageActivity::class.java.name, screen)
        // Only a range is checked: the longer side must be at least 1 and at most the standard
        // maximum size, or 3000 when the config sets none.
        assertTrue(side in 1..(AppRemoteConfig.getEnhanceImageConfig().standardMaxSupportedImageSize ?: 3000))
    }

    @Test
    fun restylePickOpensRestyleWithThePreparedImage() {
        store.addImage("Camera", 4000, 3000)
        val (_, picker) = openPicker { it.requestStoragePermission(3) }
        picker.pickFirst()
        val (screen, side) = picker.openedScreen()
        assertEquals(RestyleActivity::class.java.name, screen)
        // Restyle's cap is its own free dimension, with the general image dimension used when the
        // restyle config is absent.
        assertEquals(AppRemoteConfig.getRestyleConfig()?.freeDimension ?: AppRemoteConfig.getImageDimension(), side)
    }

    @Test
    fun aCameraPhotoIsPickedFromTheTempFile() {
        val (_, picker) = openPicker()
        picker.findViewById<View>(R.id.ivCamera).performClick()
        // The camera button starts an image-capture intent for a result; the test then acts as the
        // camera by writing a 300x200 JPEG into the view model's temp file.
        val camera = shadowOf(picker).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        picker.viewModel.tempFile!!.outputStream().use {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The result intent is empty, so the picker has to read the photo from the temp file
        // rather than from the result data.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        // 300 is below every cap, so the longer side comes through unchanged; a camera pick opens
        // remove background, as the add-photo entry does.
        assertEquals(RemoveBackgroundActivity::class.java.name to 300, picker.openedScreen())
    }

    @Test
    fun anImageThatCannotBeDecodedEndsInThePickFailedMessage() {
        // broken = true adds an image whose data does not decode (invalid data is refused in
        // setUp), so preparing it fails.
        store.addImage("Camera", broken = true)
        val (_, picker) = openPicker()
        picker.pickFirst()
        waitFor("the pick-failed message") { picker.supportFragmentManager.fragments.any { it is ErrorPopupDialog } }
        assertNull(shadowOf(picker).nextStartedActivity)
    }

    @Test
    fun anImageThatCannotBeDecodedForEnhanceEndsInThePickFailedMessage() {
        store.addImage("Camera", broken = true)
        val (home, picker) = openPicker { it.requestStoragePermission(2) }
        picker.pickFirst()
        (picker.supportFragmentManager.fragments.single { it is EnhanceModeBottomSheet } as DialogFragment)
            .requireView().findViewById<View>(R.id.layoutFree).performClick()
        waitFor("the pick-failed message") { picker.supportFragmentManager.fragments.any { it is ErrorPopupDialog } }
        // After the error popup no screen may have been started.
        assertNull(shadowOf(picker).nextStartedActivity)
        picker.findViewById<View>(R.id.ibBack).performClick()
        // Back from the picker after the failure closes only the picker; Home stays alive.
        assertFalse(home.isFinishing)
    }

    @Test
    fun cancellingReturnsToHome() {
        val (home, picker) = openPicker()
        picker.findViewById<View>(R.id.ibBack).performClick()
        // isFinishing is checked right after the click, with no idle, so back must finish the
        // picker at once.
        assertTrue(picker.isFinishing)
        assertFalse(home.isFinishing)
    }
}
