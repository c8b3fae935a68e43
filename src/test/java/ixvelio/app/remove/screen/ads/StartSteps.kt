package ixvelio.app.remove.screen.ads

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import com.removebg.app.AppLauncher
import ixvelio.app.remove.screen.editor.EditPhotoActivity
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.Duration

/** Steps the ads and premium tests share: Home from the launcher, the next screen, a photo opened in the object remover. */
object StartSteps {
    /** The next screen the app starts, waiting in real time for its background work (at most 60 s, for a loaded machine). */
    fun next(): Activity {
        val end = System.currentTimeMillis() + 60_000
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            check(System.currentTimeMillis() < end) { "no screen started" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return AppLauncher.next(Duration.ofSeconds(1))
    }

    /** Runs the main looper until [done] holds (background work included), at most 60 s. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** The app from its launcher to Home, onboarding seen (but for the anime announcement if asked) and storage granted. */
    fun home(animeAnnouncement: Boolean = false): HomeActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        app.getSharedPreferences("snap_edit", 0).edit().putBoolean("HAD_SHOW_HOME_TUTORIAL", true)
            .putBoolean("SHOW_ENHANCE_ANNOUNCEMENT", true).putLong("SHOW_ANIME_HOME_ONBOARD_POPUP_COUNT", if (animeAnnouncement) 0 else 1)
            .putLong("SHOW_REMOVE_BG_HOME_ONBOARD_POPUP_COUNT", 1).apply()
        var screen = AppLauncher.launch(Duration.ofSeconds(15))
        while (screen !is HomeActivity) screen = next()
        return screen
    }

    /** Home's object-remover banner, a photo picked in the picker: the editor it opens. */
    fun editAPhoto(home: HomeActivity): EditPhotoActivity {
        home.binding.layoutBannerRemoveObject.performClick()
        val picker = next() as ImagePickerActivity
        val photo = File(home.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        picker.openUri(Uri.fromFile(photo))
        return next() as EditPhotoActivity
    }
}
