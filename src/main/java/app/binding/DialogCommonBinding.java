/*
 * Keeps the views of a general dialog in final fields set once by the constructor: an icon, a
 * title, content text, and a primary and a secondary button under a LinearLayout root.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;

/** View binding of dialog_common. */
public final class DialogCommonBinding {
    public final LinearLayout root;
    public final ImageView ivIcon;
    public final TextView tvContent;
    public final TextView tvTitle;
    public final AppCompatButton vPrimary;
    public final AppCompatButton vSecondary;

    /**
     * No argument is checked, so any null is stored as given.
     */
    public DialogCommonBinding(LinearLayout root, ImageView ivIcon, TextView tvContent, TextView tvTitle, AppCompatButton vPrimary, AppCompatButton vSecondary) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vPrimary = vPrimary;
        this.vSecondary = vSecondary;
    }
}
