package ext

import android.app.Activity
import util.WindowColorUtil

/** Colours the status bar with [colorRes]; [lightStatusBar] gives dark icons for a light colour. */
fun Activity.updateStatusBarColor(colorRes: Int, lightStatusBar: Boolean) =
    WindowColorUtil.setStatusBarColor(this, colorRes, lightStatusBar)
