/*
 * Holds a ConstraintLayout root, an ImageButton and two LinearLayouts, each also exposed under a
 * second field name.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ToolbarBinding {
    public final ConstraintLayout root;
    public final LinearLayout left;
    public final LinearLayout right;
    public final ImageButton button;
    /** The share-app dialog's names for button, left and right. */
    public final ImageButton btnClose;
    public final LinearLayout btnExit;
    public final LinearLayout btnShare;

    public ToolbarBinding(ConstraintLayout root, ImageButton button, LinearLayout left, LinearLayout right) {
        this.root = root;
        this.button = button;
        this.left = left;
        this.right = right;
        // btnClose, btnExit and btnShare are the very same objects as button, left and right, so a
        // change made through either name shows through both.
        this.btnClose = button;
        this.btnExit = left;
        this.btnShare = right;
    }

}
