/*
 * Dialog button labelled with the watch-again string whose action starts a rewarded ad for the
 * ENHANCING position and then closes its dialog. Besides the no-op EmptyCallback, it hands over a
 * ShowWatchAdDialog, which can bring the same choice back, and a ShowEnhancingAd.
 */
package app.enhance.viewmodel;

import android.app.Dialog;

import com.removebg.app.R;

import kotlin.jvm.internal.Intrinsics;

import app.click.DialogButton;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class WatchAdDialogAction implements DialogButton {
    public final EnhanceImageActivity activity;

    public WatchAdDialogAction(EnhanceImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(Dialog dialog) {
        EnhanceImageActivity activity = this.activity;
        int requestCode = EnhanceImageActivity.requestCode;
        // On failure the "must watch ad" dialog is shown, on reward the interstitial ad
        AdsService.showRewardedAdAlways(AdsService.INSTANCE, activity, AdsService.AdsPosition.ENHANCING, EmptyCallback.INSTANCE, new ShowWatchAdDialog(activity), new ShowEnhancingAd(activity));
        // The dialog is dismissed only after the ad call has been made; a null dialog skips this
        // step.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final String getLabel() {
        String string = this.activity.getString(R.string.popup_error_btn_watch_again);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_error_btn_watch_again)");
        return string;
    }
}
