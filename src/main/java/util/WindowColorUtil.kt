package util

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/** Small window and Kotlin helpers the screens call from Java. */
object WindowColorUtil {

    /** Kotlin's lazy for Java: [mode] 1 synchronized, 2 publication, 3 none. */
    @JvmStatic
    fun <T> lazy(mode: Int, initializer: () -> T): Lazy<T> = kotlin.lazy(
        when (mode) {
            1 -> LazyThreadSafetyMode.SYNCHRONIZED
            2 -> LazyThreadSafetyMode.PUBLICATION
            else -> LazyThreadSafetyMode.NONE
        },
        initializer,
    )

    /** Colours the status bar with [colorRes]; [lightStatusBar] gives dark icons for a light colour. */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, colorRes: Int, lightStatusBar: Boolean) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = lightStatusBar
    }

    @JvmStatic
    fun applyStatusBarColor(activity: Activity, colorRes: Int, lightStatusBar: Boolean) =
        setStatusBarColor(activity, colorRes, lightStatusBar)
}
