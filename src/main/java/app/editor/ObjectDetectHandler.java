package app.editor;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.editor.EditPhotoActivity;

/**
 * A tap on the editor tools' detected-objects row opens the list of detected objects.
 */
public final class ObjectDetectHandler extends Lambda<Unit> implements Function0<Unit> {
    public final EditPhotoActivity activity;

    public ObjectDetectHandler(EditPhotoActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        activity.binding.vObjectDetect.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
