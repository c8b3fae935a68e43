/*
 * Callback fired when a mask is toggled with a mask id and an add flag. It logs the toggle,
 * updates the selected flag on the matching detected objects, pushes the change to the list
 * adapter and lets the activity refresh the remove button. Logging runs first, so a bad id fails
 * before any state changes.
 */
package app.editor;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.binding.EditPhotoBinding;

import ixvelio.app.remove.customview.DetectedObjectsView;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class MaskSelectionHandler extends Lambda<Unit> implements Function2<String, Boolean, Unit> {
    public final EditPhotoActivity activity;

    public MaskSelectionHandler(EditPhotoActivity activity) {
        super(2);
        this.activity = activity;
    }

    /**
     * Builds the analytics bundle with the session id and the mask id as an integer. The add flag
     * picks the select event or the deselect event.
     */
    private static void logMaskToggle(EditPhotoActivity activity, String masId, boolean isAdd) {
        String sessionId = activity.getSessionId();
        // The mask id must be a decimal integer string. Any other value throws
        // NumberFormatException, and the caller's UI updates never run.
        int intID = Integer.parseInt(masId);
        Bundle bundle = new Bundle();
        if (sessionId == null) {
            sessionId = "";
        }
        bundle.putString("session_id", sessionId);
        bundle.putInt("mask_id", intID);
        String str = "EDITOR_OBJECT_DESELECT_MASK";
        if (isAdd) {
            str = "EDITOR_OBJECT_SELECT_MASK";
        }
        FirebaseAnalytics.getInstance(activity).logEvent(str, bundle);
    }

    @Override
    public final Unit invoke(String p0, Boolean p1) {
        String masId = p0;
        boolean isAdd = p1.booleanValue();
        Intrinsics.checkNotNullParameter(masId, "masId");
        logMaskToggle(this.activity, masId, isAdd);
        EditPhotoBinding editPhotoBinding = this.activity.binding;
        if (editPhotoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        DetectedObjectsView view = editPhotoBinding.detectedObjectsView;
        // Every object whose mask id equals the given id is updated, not only the first, so
        // duplicate ids all receive the same selected flag.
        for (DetectObjectModel detectObjectModel : (ArrayList<DetectObjectModel>) view.objects) {
            if (Intrinsics.areEqual(detectObjectModel.getMaskId(), masId)) {
                detectObjectModel.setSelected(isAdd);
            }
        }
        // The adapter is told separately because changing the models' flags alone does not refresh
        // the rows.
        view.adapter.updateSelection(masId, isAdd);
        // Called last, so the activity sees the updated selection when it decides whether the
        // remove button shows.
        this.activity.updateRemoveVisibility();
        return Unit.INSTANCE;
    }
}
