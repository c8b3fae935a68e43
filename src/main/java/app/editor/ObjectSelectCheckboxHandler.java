/*
 * Callback fired when an object's checkbox is toggled. It logs the toggle with the mask id, flips
 * that id's membership in the drawing view's selected mask set, redraws the view and lets the
 * activity refresh the remove button.
 */
package app.editor;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.binding.EditPhotoBinding;

import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class ObjectSelectCheckboxHandler extends Lambda<Unit> implements Function2<String, Boolean, Unit> {
    public final EditPhotoActivity activity;

    public ObjectSelectCheckboxHandler(EditPhotoActivity activity) {
        super(2);
        this.activity = activity;
    }

    private static void logObjectToggle(EditPhotoActivity activity, String maskId, boolean isAdd) {
        String sessionId = activity.getSessionId();
        // The mask id must parse as an integer. Otherwise NumberFormatException is thrown before
        // the selection changes.
        int intID = Integer.parseInt(maskId);
        Bundle bundle = new Bundle();
        if (sessionId == null) {
            sessionId = "";
        }
        bundle.putString("session_id", sessionId);
        bundle.putInt("mask_id", intID);
        // The add flag only picks which event is logged. The selection change below is decided by
        // the set's current contents.
        String str = "EDITOR_OBJECT_DESELECT_CHECKBOX";
        if (isAdd) {
            str = "EDITOR_OBJECT_SELECT_CHECKBOX";
        }
        FirebaseAnalytics.getInstance(activity).logEvent(str, bundle);
    }

    @Override
    public final Unit invoke(String p0, Boolean p1) {
        String maskId = p0;
        boolean isAdd = p1.booleanValue();
        Intrinsics.checkNotNullParameter(maskId, "maskId");
        logObjectToggle(this.activity, maskId, isAdd);
        EditPhotoBinding editPhotoBinding = this.activity.binding;
        if (editPhotoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SnapDrawingView drawingView = (SnapDrawingView) editPhotoBinding.padView.binding.drawingView;
        // Toggle the mask in the drawing view's selection
        if (drawingView.selectedMaskIds.contains(maskId)) {
            drawingView.selectedMaskIds.remove(maskId);
        } else {
            drawingView.selectedMaskIds.add(maskId);
        }
        // Invalidating forces the drawing view to redraw with the new mask selection.
        drawingView.invalidate();
        this.activity.updateRemoveVisibility();
        return Unit.INSTANCE;
    }
}
