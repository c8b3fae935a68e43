/*
 * Dexter callback for the image picker's single permission request. A grant is forwarded to the
 * activity's onPermissionGranted. A permanent denial, while the activity is at least started, logs
 * an analytics event and shows a PermissionDialog whose cancel action opens the app's settings
 * page through OpenAppSettingsLambda.
 */
package app.picker;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import app.click.PermissionDialog;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;

public final class ImagePickerPermissionListener implements PermissionListener {

    public final ImagePickerActivity activity;

    public ImagePickerPermissionListener(ImagePickerActivity imagePickerActivity) {
        this.activity = imagePickerActivity;
    }

    @Override // com.karumi.dexter.listener.single.PermissionListener
    public final void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        // Ordinary denials are ignored; only a permanent denial, after which the system no longer
        // prompts, leads to the dialog.
        if (permissionDeniedResponse != null && permissionDeniedResponse.isPermanentlyDenied()) {
            ImagePickerActivity imagePickerActivity = this.activity;
            // The fragment manager throws if a dialog is shown after the activity has saved its
            // state, so the dialog is skipped unless the lifecycle is at least STARTED.
            if (imagePickerActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                Bundle bundle = new Bundle();
                com.google.firebase.analytics.FirebaseAnalytics.getInstance(imagePickerActivity).logEvent("POPUP_PERMISSION_LAUNCH", bundle);
                PermissionDialog permissionDialog = new PermissionDialog();
                imagePickerActivity.permissionDialog = permissionDialog;
                permissionDialog.show(imagePickerActivity.getSupportFragmentManager(), "");
                PermissionDialog permissionDialog2 = imagePickerActivity.permissionDialog;
                if (permissionDialog2 != null) {
                    permissionDialog2.cancelListener = new OpenAppSettingsLambda(imagePickerActivity);
                }
            }
        }
    }

    @Override // com.karumi.dexter.listener.single.PermissionListener
    public final void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        this.activity.onPermissionGranted();
    }

    @Override // com.karumi.dexter.listener.single.PermissionListener
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // No rationale is shown; continuing the token lets the request go on to the system prompt.
        if (permissionToken != null) {
            permissionToken.continuePermissionRequest();
        }
    }
}
