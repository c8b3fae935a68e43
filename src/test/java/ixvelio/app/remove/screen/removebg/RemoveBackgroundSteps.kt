package ixvelio.app.remove.screen.removebg

import android.Manifest
import app.binding.BadgeBinding
import app.click.TierSelectionSheet
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.removebg.app.AppLauncher
import com.removebg.app.R
import ixvelio.app.remove.screen.picker.FakeMediaStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.io.File
import java.time.Duration

/** Shared steps of the remove-background screen tests: backend stand-in, device images, the screen's fragments. */
object RemoveBackgroundSteps {
    private val app get() = RuntimeEnvironment.getApplication()
    lateinit var store: FakeMediaStore
    private var port = 0

    fun setUp() {
        startServer()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        store = Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        // No GPU under Robolectric: the cropper's texture-size probe (EGL) cannot run; it gets the
        // 2048 px the cropper itself falls back to.
        com.canhub.cropper.BitmapUtils::class.java.getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
    }

    /** Starts the backend stand-in (on the same port again after a stop) and points the app at it. */
    fun startServer() {
        val base = BackendServer.start(port, app.getString(R.string.api_key))
        port = Uri.parse(base).port
        System.setProperty("base_endpoint", base)
    }

    fun tearDown() {
        BackendServer.stop()
        port = 0
    }

    /** A 200x150 white photo with a dark 80x70 block at (60, 40), the object the server finds. */
    fun photo(): Bitmap {
        val w = 200
        val px = IntArray(w * 150) { i -> if (i % w in 60 until 140 && i / w in 40 until 110) Color.rgb(30, 30, 40) else Color.WHITE }
        return Bitmap.createBitmap(px, w, 150, Bitmap.Config.ARGB_8888)
    }

    /** Puts [photo] into MediaStore's Camera album. */
    fun addPhoto(): Uri = store.addImage("Camera", 200, 150).also { uri ->
        File(app.cacheDir, "media_${ContentUris.parseId(uri)}.jpg").outputStream().use { photo().compress(Bitmap.CompressFormat.JPEG, 95, it) }
    }

    /** Runs the main looper (its delayed work included) while background work goes on, until [done] holds. */
    fun await(millis: Long = 60_000, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun idle() = await(400)

    /** Taps the first cell of the image picker's grid. */
    fun pickFirstImage(picker: android.app.Activity) {
        val grid = picker.findViewById<RecyclerView>(R.id.rvImages)
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        idle()
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    /** The whole way: launcher, Home's remove-background entry, the picker, the picked photo. */
    fun openFromLauncher(): FragmentActivity {
        addPhoto()
        val home = AppLauncher.launch(Duration.ofSeconds(3))
        home.findViewById<View>(R.id.vAddPhoto).performClick()
        pickFirstImage(AppLauncher.next(Duration.ofSeconds(5))!!)
        // The picker prepares the photo on a background thread before it starts the screen.
        await { shadowOf(app).peekNextStartedActivity() != null }
        return (AppLauncher.next(Duration.ofSeconds(5)) as FragmentActivity).also { await { it.supportFragmentManager.fragments.size > 1 || editor(it).editorViewModel.uiState.value.mask != null } }
    }

    /**
     * The picker's hand-over without the way to it (openFromLauncher goes it once): the picked photo
     * prepared in the process file, as the picker leaves it, and the intent the picker starts.
     */
    fun open(): FragmentActivity {
        File(app.cacheDir, "process_image.jpg").outputStream().use { photo().compress(Bitmap.CompressFormat.JPEG, 95, it) }
        val intent = Intent(app, RemoveBackgroundActivity::class.java).putExtra("ARG_IS_SAMPLE_IMAGE", false)
        return (AppLauncher.start(intent) as FragmentActivity).also { await { it.supportFragmentManager.fragments.size > 1 || editor(it).editorViewModel.uiState.value.mask != null } }
    }

    /** Save's gate: the tier sheet (on in the default config) that Save shows. */
    fun saveSheet(activity: FragmentActivity): BadgeBinding {
        val editor = editor(activity)
        editor.binding!!.save.performClick()
        await { editor.childFragmentManager.fragments.any { it is TierSelectionSheet } }
        return editor.childFragmentManager.fragments.filterIsInstance<TierSelectionSheet>().single().binding.value as BadgeBinding
    }

    fun current(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    fun editor(activity: FragmentActivity) = current(activity) as ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

    fun touch(view: View, action: Int, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    /** A finger put down at (x, y), moved by (dx, dy) and lifted. */
    fun drag(view: View, x: Float, y: Float, dx: Float, dy: Float) {
        touch(view, MotionEvent.ACTION_DOWN, x, y)
        touch(view, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2)
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy)
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy)
        idle()
    }

    /** Whether a saved gallery file is a PNG. */
    fun savedIsPng(file: File) = file.readBytes().copyOf(4).contentEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()))
}
