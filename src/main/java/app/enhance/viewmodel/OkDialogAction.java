/*
 * Dialog button labelled with the common OK string whose action only dismisses the dialog and
 * leaves the enhance screen open; SetupEventCollector uses it as the single button of the no-faces
 * dialog.
 */
package app.enhance.viewmodel;

import android.app.Dialog;

import com.removebg.app.R;

import kotlin.jvm.internal.Intrinsics;

import app.click.DialogButton;

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class OkDialogAction implements DialogButton {
    public final EnhanceImageActivity activity;

    public OkDialogAction(EnhanceImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(Dialog dialog) {
        // With a null dialog the action does nothing.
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
