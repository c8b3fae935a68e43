/*
 * Zero-argument callback that asks the editor activity to refresh its button states, then returns
 * Unit so Kotlin code can call it as a plain function.
 */
package app.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class ActivityCallback extends Lambda<Unit> implements Function0<Unit> {
    public final EditPhotoActivity activity;

    public ActivityCallback(EditPhotoActivity activity) {
        // The value passed to super is the lambda's arity, here zero arguments.
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        int defaultMode = EditPhotoActivity.defaultMode;
        this.activity.updateButtonStates();
        return Unit.INSTANCE;
    }
}
