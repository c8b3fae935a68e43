package app.picker;

import com.airbnb.epoxy.o_2;

import app.paging2.w_2;

import lj.Function1;

import mj.Intrinsics;
import mj.Lambda;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;

import zi.Unit;

public final class ImagePickerModelLambda extends Lambda implements Function1 {

    public final ImagePickerActivity activity;

    public ImagePickerModelLambda(ImagePickerActivity imagePickerActivity) {
        super(1);
        this.activity = imagePickerActivity;
    }

    @Override
    public final Object b(Object obj) {
        w_2 state = (w_2) obj;
        Intrinsics.f(state, "it");
        // Models are rebuilt only when state.c.a is true. Other states change nothing.
        if (state.c.a) {
            o_2 controller = this.activity.imagePickerController;
            if (controller != null) {
                controller.requestModelBuild();
            } else {
                Intrinsics.l("imagePickerController");
                throw null;
            }
        }
        return Unit.a;
    }
}
