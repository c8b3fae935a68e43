/*
 * Dialog button that closes whatever dialog it is given; the host activity is held only to resolve
 * the localized cancel label.
 */
package app.base;

import android.app.Dialog;

import com.removebg.app.R;

import app.click.DialogButton;
import app.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CancelButton implements DialogButton {
    public final BaseActivity $activity;

    public CancelButton(BaseActivity baseActivity) {
        this.$activity = baseActivity;
    }

    @Override
    public void onAction(Dialog dialog) {
        // A null dialog is ignored, so pressing the button then does nothing instead of throwing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public String getLabel() {
        String string = this.$activity.getString(R.string.common_cancel);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_cancel)");
        return string;
    }
}
