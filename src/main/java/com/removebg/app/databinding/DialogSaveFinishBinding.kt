/*
 * Inflates the saved-image dialog's layout and looks up its views by id into one binding object.
 * If any view is absent, it fails with that view's resource name.
 */
package com.removebg.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.removebg.app.R
import ixvelio.app.remove.customview.NativeAdView

/** View binding of dialog_save_finish (the saved-image popup). */
class DialogSaveFinishBinding(
    @JvmField val root: LinearLayout,
    @JvmField val insetsRoot: LinearLayout,
    @JvmField val statusBar: View,
    @JvmField val contentLayout: LinearLayout,
    @JvmField val btnClose: View,
    @JvmField val imgResult: ImageView,
    @JvmField val tvOutputSize: TextView,
    @JvmField val vNew: View,
    @JvmField val tvShare: View,
    @JvmField val btnHome: View,
    @JvmField val unlockPro: View,
    @JvmField val badge: TextView,
    @JvmField val miniNativeAd: NativeAdView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogSaveFinishBinding {
            // With no parent, the root's own layout_ attributes are not turned into layout params.
            val view = inflater.inflate(R.layout.dialog_save_finish, null, false)
            // Each lookup is generic, so its type comes from the constructor parameter it fills; a
            // view of another class would fail at that cast.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // root and insetsRoot are the same LinearLayout, so the layout's root must be one.
            val root = view as LinearLayout
            return DialogSaveFinishBinding(
                root, root, find(R.id.statusBar), find(R.id.contentLayout), find(R.id.btnClose),
                find(R.id.imgResult), find(R.id.tvOutputSize), find(R.id.vNew), find(R.id.tvShare),
                find(R.id.btnHome), find(R.id.unlockPro), find(R.id.badge), find(R.id.miniNativeAd)
            )
        }
    }
}
