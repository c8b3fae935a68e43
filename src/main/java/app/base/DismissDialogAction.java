/*
 * One-argument callback that dismisses the dialog it receives, then passes the chosen value from
 * the stored dialog result back to the host activity.
 */
package app.base;

import android.app.Dialog;

import app.base.BaseActivity;
import state.DialogResult;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DismissDialogAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public final BaseActivity $host;
    public final DialogResult $result;

    public DismissDialogAction(BaseActivity baseActivity, DialogResult dialogResult) {
        super(1);
        this.$host = baseActivity;
        this.$result = dialogResult;
    }

    @Override
    public final Unit invoke(Dialog listener) {
        Dialog dialog = (Dialog) listener;
        if (dialog != null) {
            dialog.dismiss();
        }
        // The cast assumes the result given at construction is a Choice; any other DialogResult
        // subtype throws ClassCastException here, after the dialog is already dismissed.
        this.$host.onStateChanged(((DialogResult.Choice) this.$result).value);
        return Unit.INSTANCE;
    }
}
