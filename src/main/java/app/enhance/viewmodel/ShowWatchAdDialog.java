package app.enhance.viewmodel;

import com.removebg.app.R;

import app.click.CommonDialog;

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

/**
 * Shown when the rewarded ad fails. The only choices are to watch again or cancel, which finishes
 * the activity.
 */
public final class ShowWatchAdDialog extends mj.l_2 implements lj.a_2 {
    public final EnhanceImageActivity activity;

    public ShowWatchAdDialog(EnhanceImageActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object l() {
        EnhanceImageActivity enhanceImageActivity = this.activity;
        int requestCode = EnhanceImageActivity.requestCode;
        String string = enhanceImageActivity.getString(R.string.popup_error_must_watch_ad);
        mj.k_2.e(string, "getString(R.string.popup_error_must_watch_ad)");
        CommonDialog commonDialog = new CommonDialog();
        commonDialog.title = "";
        commonDialog.message = string;
        commonDialog.title = "";
        // This retry can lead back here on another failure.
        commonDialog.positiveButton = new WatchAdDialogAction(enhanceImageActivity);
        commonDialog.secondaryButton = new CancelDialogAction(enhanceImageActivity);
        commonDialog.i0(false);
        // Unlike the no-faces dialog, this one carries an icon.
        commonDialog.iconRes = Integer.valueOf(R.drawable.img_complete_view_rewarded_ad);
        commonDialog.gravity = 17;
        commonDialog.dismissCallback = null;
        commonDialog.l0(enhanceImageActivity.A(), (String) null);
        return zi.m_2.a;
    }
}
