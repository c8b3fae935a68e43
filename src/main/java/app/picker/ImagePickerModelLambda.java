/*
 * Load-state callback for the image picker's paged list. When the append side reports that
 * pagination has reached its end, it asks the activity's Epoxy controller to rebuild its models;
 * every other state is ignored.
 */
package app.picker;

import com.airbnb.epoxy.EpoxyController;

import androidx.paging.CombinedLoadStates;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;

import kotlin.Unit;

public final class ImagePickerModelLambda extends Lambda implements Function1 {

    public final ImagePickerActivity activity;

    public ImagePickerModelLambda(ImagePickerActivity imagePickerActivity) {
        super(1);
        this.activity = imagePickerActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        return b(obj);
    }

    public final Object b(Object obj) {
        CombinedLoadStates state = (CombinedLoadStates) obj;
        Intrinsics.checkNotNullParameter(state, "it");
        if (state.getAppend().getEndOfPaginationReached()) {
            EpoxyController controller = this.activity.imagePickerController;
            if (controller != null) {
                controller.requestModelBuild();
            } else {
                // The controller is a late-initialised property of the activity, so a callback
                // that fires before it is set throws an uninitialized-property exception naming
                // it.
                Intrinsics.throwUninitializedPropertyAccessException("imagePickerController");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
