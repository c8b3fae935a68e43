/*
 * Callback that casts its argument to a Google Mobile Ads NativeAd and hands it to the image
 * picker activity's handleResult, ignoring null results. An argument of any other type fails the
 * cast with ClassCastException.
 */
package app.picker;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;

import kotlin.Unit;

public final class ImagePickerResultHandler extends Lambda implements Function1 {

    public final ImagePickerActivity activity;

    public ImagePickerResultHandler(ImagePickerActivity imagePickerActivity) {
        super(1);
        this.activity = imagePickerActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        return b(obj);
    }

    public final Object b(Object obj) {
        com.google.android.gms.ads.nativead.NativeAd result = (com.google.android.gms.ads.nativead.NativeAd) obj;
        if (result != null) {
            this.activity.handleResult(result);
        }
        return Unit.INSTANCE;
    }
}
