/*
 * Zero-argument callback, used as the permission dialog's cancel listener, that opens the system
 * application-details settings screen for this app, where the user can change its permissions.
 */
package app.picker;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;

import kotlin.Unit;

public final class OpenAppSettingsLambda extends Lambda implements Function0 {

    public final ImagePickerActivity activity;

    public OpenAppSettingsLambda(ImagePickerActivity imagePickerActivity) {
        super(0);
        this.activity = imagePickerActivity;
    }

    @Override
    public final Object invoke() {
        return l();
    }

    public final Object l() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The data URI has the form package:<name> with the activity's own package name, which
        // selects whose details page opens.
        Uri fromParts = Uri.fromParts("package", this.activity.getPackageName(), null);
        Intrinsics.checkNotNullExpressionValue(fromParts, "fromParts(\"package\", packageName, null)");
        intent.setData(fromParts);
        this.activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
