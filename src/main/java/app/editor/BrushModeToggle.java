/*
 * Callback for the brush mode switch. It logs one of two analytics events, eraser or draw, each
 * carrying the session id. It then stores the chosen mode on the pad's drawing view. The boolean
 * argument decides both the event name and the mode.
 */
package app.editor;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.binding.EditPhotoBinding;

import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class BrushModeToggle extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final EditPhotoActivity activity;

    public BrushModeToggle(EditPhotoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Boolean isEraser) {
        // Unboxing a null Boolean here would throw NullPointerException before anything is logged.
        boolean isEraserChecked = isEraser.booleanValue();
        if (isEraserChecked) {
            String sessionId = this.activity.getSessionId();
            Bundle bundle = new Bundle();
            String str = "";
            // A null session id is sent as an empty string, so the bundle always carries the
            // session_id key.
            if (sessionId == null) {
                sessionId = str;
            }
            bundle.putString("session_id", sessionId);
            FirebaseAnalytics.getInstance(this.activity).logEvent("EDITOR_CLICK_BRUSH_MODE_ERASER", bundle);
        } else {
            String sessionId = this.activity.getSessionId();
            Bundle bundle = new Bundle();
            bundle.putString("session_id", sessionId != null ? sessionId : "");
            FirebaseAnalytics.getInstance(this.activity).logEvent("EDITOR_CLICK_BRUSH_MODE_DRAW", bundle);
        }
        EditPhotoBinding editPhotoBinding = this.activity.binding;
        if (editPhotoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((SnapDrawingView) editPhotoBinding.padView.binding.drawingView).eraseMode = isEraserChecked;
        return Unit.INSTANCE;
    }
}
