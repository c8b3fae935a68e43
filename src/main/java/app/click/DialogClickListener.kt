/*
 * Routes a click by kind and casts owner and payload to the types that branch expects, so a
 * mismatched pair fails with a cast exception only when the view is tapped. In the quality branch
 * the tier tap is logged before availability is checked, so the event is recorded whether or not
 * the tier can be used.
 */
package app.click

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import analytics.AnalyticsHolder
import app.editor.ImageQuality
import app.events.ToastEventKey
import app.listeners.Toast2
import state.DialogResult
import app.util.BundleFactory
import com.removebg.app.R
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

/**
 * Click listener shared by two call sites: [kind] 0 handles the high tier option of the
 * quality dialog, any other value passes the error state's data to the editor.
 */
class DialogClickListener(
    private val owner: Fragment,
    private val payload: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val dialog = owner as QualitySelectDialog
                val availableQualities = payload as List<ImageQuality>

                val sessionId = dialog.sessionId.value
                // The bundle holds the session id and the fixed tier name; a null session id is
                // stored as an empty string, so the key is always present.
                val params = BundleFactory.create().apply {
                    putString("session_id", sessionId ?: "")
                    putAll(
                        bundleOf(Pair("tier", "high"))
                    )
                }
                AnalyticsHolder.getInstance().tracker.logEvent(
                null, "POPUP_SELECT_TIER_TAP", params, false
            )

                // Only a list that contains HIGH runs the confirm callback and closes the dialog.
                // For example, a list without HIGH leaves the dialog open and shows the
                // small-image toast, which carries launch, auto-dismiss and close event keys.
                if (availableQualities.contains(ImageQuality.HIGH)) {
                dialog.onConfirm?.invoke()
                dialog.dismiss()
            } else {
                Toast2(Toast2.Builder().apply {
                    type = 3
                    message = dialog.getString(R.string.toast_small_image)
                    iconRes = R.drawable.ic_information_circle
                    eventKey = ToastEventKey("TOAST_IMAGE_SIZE_SMALL_LAUNCH")
                    dismissEventKey = ToastEventKey("TOAST_IMAGE_SIZE_SMALL_AUTO_DISMISS")
                    closeEventKey = ToastEventKey("TOAST_IMAGE_SIZE_SMALL_TAP_CLOSE")
                }).show(dialog.requireActivity(), dialog.view?.rootView as ViewGroup)
            }
        }

            else -> {
                // Any kind other than 0, including negative values, takes this branch.
                val fragment = owner as RemoveBackgroundMainEditorFragment
                val result = payload as DialogResult.YesToAllEvent
                fragment.handleEvent((result.error))
            }
        }
    }
}
