package app.picker;

import lj.Function1;

import mj.Lambda;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;

import zi.Unit;

public final class ImagePickerResultHandler extends Lambda implements Function1 {

    public final ImagePickerActivity activity;

    public ImagePickerResultHandler(ImagePickerActivity imagePickerActivity) {
        super(1);
        this.activity = imagePickerActivity;
    }

    @Override
    public final Object b(Object obj) {
        ga.b_2 result = (ga.b_2) obj;
        // A null result is ignored. Unit is returned either way.
        if (result != null) {
            this.activity.handleResult(result);
        }
        return Unit.a;
    }
}
