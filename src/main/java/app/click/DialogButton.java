/*
 * Button contract for CommonDialog: a label plus an action run on the dialog.
 */
package app.click;

import android.app.Dialog;

public interface DialogButton {
    void onAction(Dialog dialog);

    String getLabel();
}
