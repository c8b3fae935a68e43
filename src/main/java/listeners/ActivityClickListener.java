package listeners;

import android.view.View;

import ixvelio.app.remove.screen.editor.EditPhotoActivity;

/**
 * Click listener whose kind picks the action. Kind 4: the object-removal editor's back button
 * goes back the way the system back does (asking first when there is unsaved work).
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActivityClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 4) {
            ((EditPhotoActivity) target).onBackPressed();
        }
    }
}
