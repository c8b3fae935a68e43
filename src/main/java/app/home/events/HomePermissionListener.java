/*
 * Permission callback for the home screen. On a grant, it opens the screen for the feature named
 * by permissionType, which PermissionIndexes maps to a switch case from 0 to 4. Any other index
 * does nothing. On a permanent denial, it shows a permission dialog whose cancel action opens the
 * app settings page. Ordinary denials are ignored, and rationale requests just continue the
 * request.
 */
package app.home.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import androidx.lifecycle.Lifecycle;

import analytics.AnalyticsHolder;
import app.base.BaseActivity;
import util.BoolUtils;
import app.click.PermissionDialog;
import ordinals.PermissionIndexes;
import app.remote.AppRemoteConfig;

import ixvelio.app.remove.data.InterstitialAdsConfig;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;

public final class HomePermissionListener implements PermissionListener {
    /**
     * Feature code from the caller; it is translated by PermissionIndexes.indexOf rather than
     * switched on directly.
     */
    public final int permissionType;
    public final HomeActivity activity;

    public HomePermissionListener(int permissionType, HomeActivity activity) {
        this.permissionType = permissionType;
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse response) {
        switch (PermissionIndexes.indexOf(permissionType)) {
            case 0:
                BaseActivity.launchRemovalPicker(activity);
                break;
            case 1:
                HomeViewModel viewModel = activity.getViewModel();
                AppRemoteConfig config = AppRemoteConfig.INSTANCE;
                InterstitialAdsConfig adsConfig = AppRemoteConfig.getInterstitialAdsConfig();
                // A missing ads config passes null to BoolUtils.isTrue in place of the enable
                // flag; ads are preloaded only when it returns true.
                boolean displayAds = BoolUtils.isTrue(adsConfig != null ? adsConfig.getEnable() : null);

                if (displayAds) {
                    AdsService adsService = AdsService.INSTANCE;

                    // Each interstitial slot is loaded only when its cached ad is null, so a
                    // repeat grant does not reload an ad already held.
                    if (AdsService.enhancingInterstitial == null) {
                        AdsService.loadInterstitial(null, AdsService.AdsPosition.ENHANCING);
                    }

                    if (AdsService.defaultInterstitial == null) {
                        AdsService.loadInterstitial(null, AdsService.AdsPosition.ON_SAVE);
                    }
                }

                // The enhance picker opens after the preload calls return, whether ads are enabled
                // or not.
                BaseActivity.launchEnhancePicker(activity);
                break;
            case 2:
                BaseActivity.launchRestylePicker(activity);
                break;
            case 3:
                int preSelectedIndex = EffectSelectionActivity.INDEX_FIRST;
                Context context = activity;
                Intent effectIntent = new Intent(context, EffectSelectionActivity.class);
                // The effect screen is told that no photo has been selected yet.
                effectIntent.putExtra("extra_is_photo_selected", false);
                context.startActivity(effectIntent);
                break;
            case 4:
                // Launched through the activity's result launcher, so the picker's result comes
                // back to the home activity; SHOULD_SEND_RESULT is sent as false.
                androidx.activity.result.ActivityResultLauncher<Intent> shareResultLauncher = activity.shareResultLauncher;

                Intent intent = new Intent(activity, ImagePickerActivity.class);
                intent.putExtra("FEATURE", "REMOVE_BACKGROUND");
                intent.putExtra("SHOULD_SEND_RESULT", false);

                shareResultLauncher.launch(intent);
                break;
            default:
                return;
        }
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse response) {
        // Only a non-null response flagged as permanently denied goes further; other denials end
        // here with no feedback.
        boolean permanentlyDenied = false;
        if (response != null && response.isPermanentlyDenied()) {
            permanentlyDenied = true;
        }
        if (permanentlyDenied) {
            int companionFlag = HomeActivity.ZERO_VALUE;
            // The dialog appears only when the activity is at least STARTED, so no fragment
            // transaction is started on an activity that is not in that state.
            if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                HomeActivity homeActivity = activity;
                Bundle bundle = new Bundle();
                // Logs the popup launch with an empty bundle before the dialog is built.
                AnalyticsHolder.getInstance().tracker.logEvent(null, "POPUP_PERMISSION_LAUNCH", bundle, false);
                PermissionDialog permissionDialog = new PermissionDialog();
                // The dialog is stored on the activity and then read back from that field; if the
                // field is null by then, no cancel action is attached.
                homeActivity.homeNavigator = permissionDialog;
                permissionDialog.show(activity.getSupportFragmentManager(), "");
                PermissionDialog permissionDialog2 = homeActivity.homeNavigator;
                if (permissionDialog2 == null) {
                    return;
                }
                permissionDialog2.cancelListener = new OpenAppSettingsAction(activity);
            }
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        // A null token is skipped; otherwise the request continues with no custom rationale shown.
        if (token != null) {
            token.continuePermissionRequest();
        }
    }
}
