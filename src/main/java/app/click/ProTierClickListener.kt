/*
 * Logs a pro tier tap with the dialog's session id, then checks the offered qualities for BEST. If
 * BEST is present, it hands the shown dialog to the onDialogShown callback and dismisses.
 * Otherwise, it shows the small-image toast without any event keys.
 */
package app.click

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import analytics.AnalyticsHolder
import app.editor.ImageQuality
import app.listeners.Toast2
import app.util.BundleFactory
import com.removebg.app.R

/**
 * Handles a tap on the pro tier option of the quality dialog.
 */
class ProTierClickListener(
    private val dialog: QualitySelectDialog,
    private val availableQualities: List<ImageQuality>
) : View.OnClickListener {
    override fun onClick(v: View) {
        val sessionId = dialog.sessionId.value
        val params = BundleFactory.create().apply {
            putString("session_id", sessionId ?: "")
            putAll(
                bundleOf(Pair("tier", "pro"))
            )
        }
            AnalyticsHolder.getInstance().tracker.logEvent(
                null, "POPUP_SELECT_TIER_TAP", params, false
        )

        if (availableQualities.contains(ImageQuality.BEST)) {
            // The callback runs only when the fragment currently holds a dialog, while dismiss
            // runs either way.
            dialog.dialog?.let { dialog.onDialogShown?.invoke(it) }
            dialog.dismiss()
        } else {
            Toast2(Toast2.Builder().apply {
                type = 3
                message = dialog.getString(R.string.toast_small_image)
                iconRes = R.drawable.ic_information_circle
            }).show(dialog.requireActivity(), dialog.view?.rootView as ViewGroup)
        }
    }
}
