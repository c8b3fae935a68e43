/*
 * Callback for the cancel button of the revert popup. It logs a cancel event with the session id
 * and leaves the image untouched.
 */
package app.editor;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class RevertCancelHandler extends Lambda<Unit> implements Function0<Unit> {

    public final EditPhotoActivity activity;

    public RevertCancelHandler(EditPhotoActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        String sessionId = this.activity.getSessionId();
        Bundle bundle = new Bundle();
        // A null session id is logged as an empty string so the session_id key is always set.
        if (sessionId == null) {
            sessionId = "";
        }
        bundle.putString("session_id", sessionId);
        FirebaseAnalytics.getInstance(this.activity).logEvent("POPUP_REVERT_CLICK_CANCEL", bundle);
        return Unit.INSTANCE;
    }
}
