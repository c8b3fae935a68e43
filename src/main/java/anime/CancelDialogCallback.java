/*
 * Dialog button labelled with the common cancel text: pressing it dismisses the dialog, when one
 * is given, and then finishes the result activity.
 */
package anime;

import android.app.Dialog;

import com.removebg.app.R;

import app.click.DialogButton;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

public final class CancelDialogCallback implements DialogButton {
    public final AnimeResultActivity activity;

    public CancelDialogCallback(AnimeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Runs even when dialog is null, so the activity closes in every case.
        this.activity.finish();
    }

    @Override
    public final String getLabel() {
        String string = this.activity.getString(R.string.common_cancel);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_cancel)");
        return string;
    }
}
