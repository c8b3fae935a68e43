package ixvelio.app.remove.screen.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.removebg.app.AppLauncher
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.Duration

/** Steps the Home and Settings screen tests share: start the app, click, find the dialog shown. */
object HomeSteps {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Remote config values the splash fetches (JSON of key -> value), or none. */
    fun remoteConfig(json: String?) {
        if (json == null) {
            System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY)
            return
        }
        val values = File(app.cacheDir, "remote-config.json").apply { writeText(json) }
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, values.path)
    }

    /** Starts the app at its launcher and returns Home; with [onboarded] the onboarding was seen before. */
    fun launchHome(onboarded: Boolean = true, storageGranted: Boolean = true): HomeActivity {
        if (storageGranted) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        else shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (onboarded) {
            app.getSharedPreferences("snap_edit", 0).edit().putBoolean("HAD_SHOW_HOME_TUTORIAL", true)
                .putBoolean("SHOW_ENHANCE_ANNOUNCEMENT", true).putLong("SHOW_ANIME_HOME_ONBOARD_POPUP_COUNT", 1)
                .putLong("SHOW_REMOVE_BG_HOME_ONBOARD_POPUP_COUNT", 1).apply()
        }
        var screen = AppLauncher.launch(Duration.ofSeconds(15))
        while (screen !is HomeActivity) screen = nextScreen()
        return screen
    }

    /** Wall-clock wait for a loaded machine: what [done] gives once it is not null, at most 60 s. */
    fun <T> waitFor(what: String, done: () -> T?): T {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            done()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("$what did not come")
            idle()
        }
    }

    /** The next screen the app starts (AppLauncher.next), waited for. */
    fun nextScreen(): Activity = waitFor("the next screen") { AppLauncher.next(Duration.ofMillis(500)) }

    fun idle() = ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)

    /** Clicks the view [id] of [activity] and starts the screen it opens (null when none opens). */
    fun clickToNext(activity: Activity, id: Int): Activity = clickToNext(activity.window.decorView, id)

    /** Clicks the view [id] under [root] (a dialog's view) and starts the screen it opens (null when none opens). */
    fun clickToNext(root: View, id: Int): Activity {
        root.findViewById<View>(id).performClick()
        return nextScreen()
    }

    /** Clicks the view [id] and returns the intent of what it started, without starting it (e.g. another app). */
    fun clickToIntent(root: View, id: Int): Intent? {
        root.findViewById<View>(id).performClick()
        idle()
        return shadowOf(app).nextStartedActivity
    }

    /** The dialog of type T the activity shows now, or null. */
    inline fun <reified T : DialogFragment> shown(activity: FragmentActivity): T? {
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.dialog?.isShowing == true }
    }

    /** The dialog of type T the activity shows, waited for. */
    inline fun <reified T : DialogFragment> dialog(activity: FragmentActivity): T = waitFor(T::class.java.simpleName) { shown<T>(activity) }
}
