package app.base;

import android.app.Dialog;

import app.base.BaseActivity;
import app.dialog.DialogResult;

import mj.Lambda;
import lj.Function1;
import zi.Unit;

public final class DismissDialogAction extends Lambda implements Function1 {
    public final BaseActivity $host;
    public final DialogResult $result;

    public DismissDialogAction(BaseActivity baseActivity, DialogResult dialogResult) {
        super(1);
        this.$host = baseActivity;
        this.$result = dialogResult;
    }

    @Override
    public final Object invoke(Object listener) {
        // The listener may be null; the dismiss is skipped, but the state change still runs.
        Dialog dialog = (Dialog) listener;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Throws ClassCastException unless the result is a DialogResult.Choice.
        this.$host.onStateChanged(((DialogResult.Choice) this.$result).value);
        return Unit.INSTANCE;
    }
}
