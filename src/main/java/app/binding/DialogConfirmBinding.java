/*
 * Keeps the views of a confirm dialog in final fields set once by the constructor: title and
 * content text, plus cancel and confirm, each as a LinearLayout container with its own TextView
 * label.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of dialog_confirm. */
public final class DialogConfirmBinding {
    public final LinearLayout root;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvContent;
    public final TextView tvTitle;
    public final LinearLayout vCancel;
    public final LinearLayout vConfirm;

    /**
     * Stored as passed and unchecked.
     */
    public DialogConfirmBinding(LinearLayout root, TextView tvCancel, TextView tvConfirm, TextView tvContent, TextView tvTitle, LinearLayout vCancel, LinearLayout vConfirm) {
        this.root = root;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vCancel = vCancel;
        this.vConfirm = vConfirm;
    }
}
