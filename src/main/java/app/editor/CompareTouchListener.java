/*
 * Touch listener for the compare button. It shows the original image overlay only while a finger
 * is down and hides it again when the gesture ends. On press it logs a compare event carrying the
 * session id and the view model's image id, shows the overlay and marks the button pressed.
 * Release and cancel both undo the overlay and the pressed state.
 */
package app.editor;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.binding.EditPhotoBinding;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class CompareTouchListener implements View.OnTouchListener {
    public final EditPhotoActivity activity;

    public CompareTouchListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        EditPhotoActivity this$0 = this.activity;
        int defaultMode = EditPhotoActivity.defaultMode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int action = event.getAction();
        // Masking with 255 (MotionEvent.ACTION_MASK) strips the pointer index bits. For example, a
        // second finger going down gives 0x0105, which masks to 5 and matches neither branch, so
        // only the primary finger's down and up events toggle the overlay.
        int action2 = action & 255;
        // Action 0 is ACTION_DOWN, the first finger touching the button.
        if (action2 == 0) {
            String sessionId = this$0.getSessionId();
            String imageId = this$0.getViewModel().imageId;
            Bundle bundle = new Bundle();
            if (sessionId == null) {
                sessionId = "";
            }
            bundle.putString("session_id", sessionId);
            String str = imageId;
            // Null session or image ids are logged as empty strings so both keys are always
            // present.
            bundle.putString("image_id", str != null ? str : "");
            FirebaseAnalytics.getInstance(this.activity).logEvent("EDITOR_CLICK_COMPARE", bundle);
            EditPhotoBinding editPhotoBinding = this$0.binding;
            if (editPhotoBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ImageView) editPhotoBinding.padView.binding.compareOverlay).setVisibility(0);
            EditPhotoBinding editPhotoBinding2 = this$0.binding;
            if (editPhotoBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Setting the pressed state by hand keeps the button's pressed look while this
            // listener consumes the touch.
            editPhotoBinding2.compareButton.setPressed(true);
        } else if (action2 == 1 || action2 == 3) {
            EditPhotoBinding editPhotoBinding3 = this$0.binding;
            if (editPhotoBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ImageView) editPhotoBinding3.padView.binding.compareOverlay).setVisibility(8);
            EditPhotoBinding editPhotoBinding4 = this$0.binding;
            if (editPhotoBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            editPhotoBinding4.compareButton.setPressed(false);
        }
        // Returning true for every event consumes the gesture, so the later UP or CANCEL event is
        // delivered to this listener.
        return true;
    }
}
