/*
 * Zero-argument callback that captures an image picker activity and a URI when it is built. When
 * invoked, it calls the activity's onImageSelected with that URI and returns Unit, so whoever
 * holds the function decides when the selection is handled.
 */
package app.picker;

import android.net.Uri;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;

import kotlin.Unit;

public final class ImagePickerUriLambda extends Lambda implements Function0 {

    public final ImagePickerActivity activity;
    public final Uri uri;

    public ImagePickerUriLambda(ImagePickerActivity imagePickerActivity, Uri uri) {
        super(0);
        this.activity = imagePickerActivity;
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        return l();
    }

    public final Object l() {
        this.activity.onImageSelected(this.uri);
        return Unit.INSTANCE;
    }
}
