/*
 * Zero-argument callback for the revert popup's confirm button. The event is logged before the
 * view model is asked to revert, so it is recorded even if the revert throws.
 */
package app.editor;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.editor.EditPhotoActivity;


/**
 * Logs the revert confirmation, then has the view model revert to the original image.
 */
public final class RevertConfirmHandler extends Lambda<Unit> implements Function0<Unit> {

    public final EditPhotoActivity activity;

    public RevertConfirmHandler(EditPhotoActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        String sessionId = this.activity.getSessionId();
        Bundle bundle = new Bundle();
        // A null session id becomes an empty string so the session_id key is always present.
        if (sessionId == null) {
            sessionId = "";
        }
        bundle.putString("session_id", sessionId);
        FirebaseAnalytics.getInstance(this.activity).logEvent("POPUP_REVERT_CLICK_REVERT", bundle);
        EditPhotoViewModel viewModel = this.activity.getViewModel();
        viewModel.revert();
        return Unit.INSTANCE;
    }
}
