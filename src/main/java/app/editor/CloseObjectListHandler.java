/*
 * Callback for closing the detected objects list. It logs a close event with the session id, then
 * hides the list view.
 */
package app.editor;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.binding.EditPhotoBinding;

import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class CloseObjectListHandler extends Lambda<Unit> implements Function0<Unit> {
    public final EditPhotoActivity activity;

    public CloseObjectListHandler(EditPhotoActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        String sessionId = this.activity.getSessionId();
        Bundle bundle = new Bundle();
        if (sessionId == null) {
            sessionId = "";
        }
        bundle.putString("session_id", sessionId);
        FirebaseAnalytics.getInstance(this.activity).logEvent("EDITOR_CLOSE_LIST_OBJECTS", bundle);
        EditPhotoBinding editPhotoBinding = this.activity.binding;
        if (editPhotoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Visibility 4 is View.INVISIBLE, which hides the list but keeps its layout space, unlike
        // GONE (8).
        editPhotoBinding.detectedObjectsView.setVisibility(4);
        return Unit.INSTANCE;
    }
}
