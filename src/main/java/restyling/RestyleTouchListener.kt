/*
 * Maps the compare button's press and release to the showOriginal flag in the restyle uiState.
 */
package restyling

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.restyle.RestyleViewModel
import ixvelio.app.remove.screen.restyle.RestyleActivity
import kotlinx.coroutines.flow.update

/** Hold the compare button to see the original image; release to see the restyled one again. */
class RestyleTouchListener(private val activity: RestyleActivity) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> (activity.viewModel as RestyleViewModel).uiState.update { it.copy(showOriginal = true) }
            // CANCEL is handled like UP, so the restyled image comes back even when the gesture is
            // taken away.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                (activity.viewModel as RestyleViewModel).uiState.update { it.copy(showOriginal = false) }
        }
        // Consuming the event keeps the later UP and CANCEL events coming to this listener.
        return true
    }
}
