package app.coroutines

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** The coroutine scope of the lifecycle that holds this view (the main scope when none does). */
fun View.scope(): CoroutineScope = findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
