/*
 * Callback that builds and shows the dialog saying an ad must be watched. The dialog cannot be
 * cancelled by back press or outside touch, so the user must choose a button. The positive
 * WatchAdDialogAction tries the rewarded ad again, and the secondary CancelDialogAction closes the
 * enhance screen. Because WatchAdDialogAction passes a new instance of this class into the
 * rewarded-ad call, the dialog can reappear after each attempt.
 */
package app.enhance.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.removebg.app.R;

import kotlin.jvm.internal.Intrinsics;

import app.click.CommonDialog;

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class ShowWatchAdDialog extends Lambda<Unit> implements Function0<Unit> {
    public final EnhanceImageActivity activity;

    public ShowWatchAdDialog(EnhanceImageActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        EnhanceImageActivity enhanceImageActivity = this.activity;
        int requestCode = EnhanceImageActivity.requestCode;
        String string = enhanceImageActivity.getString(R.string.popup_error_must_watch_ad);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_error_must_watch_ad)");
        CommonDialog commonDialog = new CommonDialog();
        commonDialog.title = "";
        commonDialog.message = string;
        commonDialog.title = "";
        commonDialog.positiveButton = new WatchAdDialogAction(enhanceImageActivity);
        commonDialog.secondaryButton = new CancelDialogAction(enhanceImageActivity);
        commonDialog.setCancelable(false);
        // The icon is the rewarded-ad illustration, and 17 is Gravity.CENTER.
        commonDialog.iconResId = Integer.valueOf(R.drawable.img_complete_view_rewarded_ad);
        commonDialog.gravity = 17;
        commonDialog.onDismissed = null;
        commonDialog.show(enhanceImageActivity.getSupportFragmentManager(), (String) null);
        return Unit.INSTANCE;
    }
}
