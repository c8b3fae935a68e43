/*
 * Dialog button labelled with the common OK text that only dismisses the dialog; unlike
 * CancelDialogCallback it leaves the activity open. The activity is used only to resolve the
 * label.
 */
package anime;

import android.app.Dialog;

import com.removebg.app.R;

import app.click.DialogButton;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

public final class OkDialogCallback implements DialogButton {
    public final AnimeResultActivity activity;

    public OkDialogCallback(AnimeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final String getLabel() {
        String string = this.activity.getString(R.string.common_ok);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_ok)");
        return string;
    }
}
