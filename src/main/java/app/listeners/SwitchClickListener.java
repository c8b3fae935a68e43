package app.listeners;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.click.QualitySelectDialog;

/**
 * Click listener whose kind picks the action. Kind 1: the standard tier of the editor's quality
 * sheet: its callback runs and the sheet closes.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SwitchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            QualitySelectDialog dialog = (QualitySelectDialog) target;
            Function0<Unit> callback = dialog.onTierSelected;
            if (callback != null) {
                callback.invoke();
            }
            dialog.dismiss();
        }
    }
}
