/*
 * Keeps the views of the error popup in final fields set once by the constructor: a main image,
 * title and content text, and a go-to-settings row.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of error_popup. */
public final class ErrorPopupBinding {
    public final ConstraintLayout root;
    public final ImageView imgMain;
    public final TextView tvContent;
    public final TextView tvTitle;
    public final LinearLayout vGoSetting;

    /**
     * rootView is the same object as root, both set from the one root argument.
     */
    public final ConstraintLayout rootView;

    public ErrorPopupBinding(ConstraintLayout root, ImageView imgMain, TextView tvContent, TextView tvTitle, LinearLayout vGoSetting) {
        this.root = root;
        this.rootView = root;
        this.imgMain = imgMain;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vGoSetting = vGoSetting;
    }
}
