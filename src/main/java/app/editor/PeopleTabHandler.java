/*
 * Callback for selecting the people tab. It only logs a tab click event with the session id and
 * changes no editor state.
 */
package app.editor;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class PeopleTabHandler extends Lambda<Unit> implements Function0<Unit> {
    public final EditPhotoActivity activity;

    public PeopleTabHandler(EditPhotoActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        String sessionId = this.activity.getSessionId();
        Bundle bundle = new Bundle();
        // A null session id is logged as an empty string so the bundle always has the key.
        if (sessionId == null) {
            sessionId = "";
        }
        bundle.putString("session_id", sessionId);
        FirebaseAnalytics.getInstance(this.activity).logEvent("EDITOR_CLICK_TAB_PEOPLE", bundle);
        return Unit.INSTANCE;
    }
}
