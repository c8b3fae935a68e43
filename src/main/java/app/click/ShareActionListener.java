/*
 * Handles clicks for the download-limit dialog, the share-app dialog, the background editor's
 * download button and the settings share entry, picked by the action code given at construction.
 * Each branch casts owner to the type it expects. For the download button, the host activity may
 * first take over the click with an interstitial ad; only when it does not does the handler open
 * the tier selection sheet or start the download directly, depending on remote config.
 */
package app.click;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsHolder;
import app.base.BaseActivity;
import kotlin.jvm.functions.Function0;
import com.removebg.app.R;
import app.removebg.background.EditBackgroundAdListener;
import app.remote.AppRemoteConfig;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.setting.SettingActivity;
import util.BoolUtils;

public final class ShareActionListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public ShareActionListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Starts true and is cleared whenever no ad is actually shown, so it records whether the
        // ad path consumed the click.
        boolean handledByAd = true;
        // Stays null when the fragment is not hosted by the background-removal activity, since the
        // ad block is then skipped.
        Boolean adResult = null;
        switch (action) {
            case 0: {
                DownloadLimitDialog dialog = (DownloadLimitDialog) owner;
                Bundle bundle = new Bundle();
                AnalyticsHolder.get().client.logEvent(null, "POPUP_LIMIT_DOWNLOAD_CLICK_CLOSE", bundle, false);
                dialog.dismiss();
                break;
            }
            case 1: {
                ShareAppDialog dialog = (ShareAppDialog) owner;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT",
                        dialog.getString(R.string.popup_sharing_message, "https://share.example/link"));
                intent.setType("text/plain");
                // A null chooser title lets the system show its default heading.
                dialog.startActivity(Intent.createChooser(intent, null));
                Bundle bundle = new Bundle();
                AnalyticsHolder.get().client.logEvent(null, "POPUP_SHARE_APP_CLICK_SHARE", bundle, false);
                Function0<?> onShare = dialog.onConfirm;
                if (onShare != null) {
                    onShare.invoke();
                }
                // Records in the app preferences that sharing was submitted; apply updates memory
                // at once and writes to disk asynchronously.
                IxveLioApplication.Companion.getInstance().getSharedPreferences("snap_edit", 0).edit()
                        .putBoolean("submitted_sharing", true).apply();
                dialog.dismiss();
                break;
            }
            case 2: {
                EditBackgroundFragment fragment = (EditBackgroundFragment) owner;
                androidx.fragment.app.FragmentActivity hostActivity = fragment.getActivity();
                BaseActivity activity;
                // Any other host, or no host once the fragment is detached, leaves activity null.
                if (hostActivity instanceof RemoveBackgroundActivity) {
                    activity = (RemoveBackgroundActivity) hostActivity;
                } else {
                    activity = null;
                }
                // The host activity may show an interstitial instead of starting the download.
                if (activity != null) {
                    if (activity.shouldShowAd()) {
                        // With an ad already loaded it is shown and the click counts as handled;
                        // otherwise loading starts for a later click and the download continues
                        // now.
                        if (AdsService.removeBgInterstitial != null) {
                            activity.showInterstitialAd();
                        } else {
                            activity.loadInterstitialAd();
                            handledByAd = false;
                        }
                    } else {
                        handledByAd = false;
                    }
                    adResult = handledByAd;
                }
                // Runs when the ad path reported false, e.g. shouldShowAd true but no ad loaded,
                // so the user still gets the download on this click.
                if (!BoolUtils.isTrue(adResult)) {
                    if (AppRemoteConfig.shouldShowDownloadOptions()) {
                        // The sheet is shown on the fragment's child manager, so it belongs to the
                        // fragment rather than the activity.
                        androidx.fragment.app.FragmentManager fragmentManager = fragment.getChildFragmentManager();
                        TierSelectionSheet.TierSelectionListener handler = new EditBackgroundAdListener(fragment);
                        TierSelectionSheet dialog = new TierSelectionSheet();
                        dialog.listener = handler;
                        dialog.show(fragmentManager, "DownloadImageSelectedListener");
                    } else {
                        fragment.getViewModel().downloadImage();
                    }
                }
                break;
            }
            default: {
                // Reached by every code other than 0, 1 and 2; it logs the settings share click
                // and opens a fresh share dialog.
                SettingActivity activity = (SettingActivity) owner;
                Bundle bundle = new Bundle();
                AnalyticsHolder.get().client.logEvent(null, "SETTING_CLICK_SHARE", bundle, false);
                new ShareAppDialog().show(activity.getSupportFragmentManager(), "ShareDialogFragment");
                break;
            }
        }
    }
}
