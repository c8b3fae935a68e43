/*
 * Handles the outcome of a dialog. It dismisses the dialog if one is passed, then checks the event
 * carried by the stored result. If that event is the edit-background Dismissed event, it asks the
 * view model to save the image to the gallery. The stored result must be a DialogResult.WithEvent,
 * or the cast throws ClassCastException.
 */
package app.removebg.background;

import android.app.Dialog;

import state.DialogResult;
import state.EditorEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

public final class DismissDialogAction extends Lambda<Object> implements Function1<Object, Object> {
    public final EditBackgroundFragment fragment;
    public final DialogResult result;

    public DismissDialogAction(EditBackgroundFragment editBackgroundFragment, DialogResult dialogResult) {
        super(1);
        this.fragment = editBackgroundFragment;
        this.result = dialogResult;
    }

    @Override
    public final Object invoke(Object obj) {
        Dialog dialog2 = (Dialog) obj;
        // A null dialog is allowed; the event is still handled.
        if (dialog2 != null) {
            dialog2.dismiss();
        }
        EditBackgroundFragment fragment = this.fragment;
        EditorEvent editorEvent = ((DialogResult.WithEvent) this.result).getEvent();
        int defaultTab = EditBackgroundFragment.DEFAULT_TAB;
        fragment.getClass();
        // Any other event type leads to nothing beyond the dismissal.
        if (editorEvent instanceof EditBackgroundViewModel.EditEvent.Dismissed) {
            fragment.getViewModel().saveImageToGallery();
        }
        return Unit.INSTANCE;
    }
}
