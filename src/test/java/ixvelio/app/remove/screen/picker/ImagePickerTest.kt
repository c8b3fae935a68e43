package ixvelio.app.remove.screen.picker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.ErrorPopupDialog
import app.remote.BitmapHandler
import com.removebg.app.R
import ixvelio.app.remove.screen.editor.EditPhotoActivity
import ixvelio.app.remove.screen.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** The image picker as Home opens it, over images the test puts into MediaStore. */
@RunWith(RobolectricTestRunner::class)
class ImagePickerTest {
    private val application get() = RuntimeEnvironment.getApplication()
    private lateinit var store: FakeMediaStore

    @Before
    fun setUp() {
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        store = Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
    }

    private fun idle() = repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    /** Home's remove-object banner opens the picker for REMOVAL. */
    private fun openPickerFromHome(): Pair<HomeActivity, ImagePickerActivity> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.layout_banner_remove_object).performClick()
        idle()
        val intent = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals("REMOVAL", intent.getStringExtra("FEATURE"))
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, intent).setup().get()
        idle()
        return home to picker
    }

    private fun RecyclerView.bindAll(): RecyclerView = apply { measure(0, 0); layout(0, 0, 1080, 1920); idle() }

    @Test
    fun gridListsImagesPageAfterPageAndAnAlbumFiltersThem() {
        repeat(40) { store.addImage(if (it < 10) "Screens" else "Camera") }
        val (_, picker) = openPickerFromHome()
        val grid = picker.findViewById<RecyclerView>(R.id.rvImages).bindAll()
        assertEquals(40, grid.adapter!!.itemCount)

        picker.findViewById<View>(R.id.tvTitle).performClick()
        val albums = picker.findViewById<RecyclerView>(R.id.rvAlbums).bindAll()
        albums.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        assertEquals(10, grid.bindAll().adapter!!.itemCount)
    }

    @Test
    fun pickingAnImageOpensTheEditorWithThePreparedImage() {
        store.addImage("Camera", 4000, 3000)
        val (_, picker) = openPickerFromHome()
        picker.findViewById<RecyclerView>(R.id.rvImages).bindAll().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val next = shadowOf(picker).nextStartedActivityForResult.intent
        assertEquals(EditPhotoActivity::class.java.name, next.component!!.className)
        val size = BitmapHandler.getImageSize(BitmapHandler().getProcessFile().path)!!
        assertTrue(maxOf(size.first, size.second) <= app.remote.AppRemoteConfig.getImageDimension())
    }

    @Test
    fun aCameraPhotoIsPickedFromTheTempFile() {
        val (_, picker) = openPickerFromHome()
        picker.findViewById<View>(R.id.ivCamera).performClick()
        val camera = shadowOf(picker).nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        picker.viewModel.tempFile!!.outputStream().use {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        idle()
        assertEquals(EditPhotoActivity::class.java.name, shadowOf(picker).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun anImageThatCannotBeDecodedEndsInTheFailedStateWithItsMessage() {
        store.addImage("Camera", broken = true)
        val (_, picker) = openPickerFromHome()
        picker.findViewById<RecyclerView>(R.id.rvImages).bindAll().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertNotNull(picker.supportFragmentManager.fragments.firstOrNull { it is ErrorPopupDialog })
        assertEquals(null, shadowOf(picker).nextStartedActivityForResult)
    }

    @Test
    fun cancellingReturnsToHome() {
        val (home, picker) = openPickerFromHome()
        picker.findViewById<View>(R.id.ibBack).performClick()
        assertTrue(picker.isFinishing)
        assertTrue(!home.isFinishing)
    }
}
