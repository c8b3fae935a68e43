/*
 * Dialog button that closes the enhance screen. Its action dismisses the dialog when one is passed
 * and then finishes the activity, and its label is the common cancel string.
 */
package app.enhance.viewmodel;

import android.app.Dialog;

import com.removebg.app.R;

import kotlin.jvm.internal.Intrinsics;

import app.click.DialogButton;

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class CancelDialogAction implements DialogButton {
    public final EnhanceImageActivity activity;

    public CancelDialogAction(EnhanceImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Finishing runs even for a null dialog, so the screen always closes.
        this.activity.finish();
    }

    @Override
    public final String getLabel() {
        String string = this.activity.getString(R.string.common_cancel);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_cancel)");
        return string;
    }
}
