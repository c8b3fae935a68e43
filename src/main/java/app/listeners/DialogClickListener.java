package app.listeners;

import android.view.View;

import app.click.DownloadLimitDialog;

/**
 * Click listener of the download-limit dialog's watch-ads button: kind 2 closes the dialog, then
 * runs its onWatchAdsListener if one is set.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 2) {
            DownloadLimitDialog dialog = (DownloadLimitDialog) target;
            dialog.dismiss();
            kotlin.jvm.functions.Function0<kotlin.Unit> onWatchAds = dialog.onWatchAdsListener;
            if (onWatchAds != null) {
                onWatchAds.invoke();
            }
        }
    }
}
