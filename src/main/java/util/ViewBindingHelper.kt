package util

import android.view.View
import androidx.viewbinding.ViewBindings

/** The hand-written bindings' view lookup (ViewBindings.findChildViewById) under its callers' names. */
object ViewBindingHelper {

    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findView(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
