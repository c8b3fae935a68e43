/*
 * Callback that opens the system application-details settings page for this app;
 * HomePermissionListener sets it as the permission dialog's cancel action.
 */
package app.home.events;

import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class OpenAppSettingsAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    public OpenAppSettingsAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package URI built from the activity's own package name picks which app's details
        // page opens.
        Uri data = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(data);

        activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
