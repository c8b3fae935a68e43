package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ToolbarBinding {
    public final ConstraintLayout root;
    public final LinearLayout left;
    public final LinearLayout right;
    public final ImageButton button;

    /**
     * button comes before left and right, unlike field order.
     */
    public ToolbarBinding(ConstraintLayout root, ImageButton button, LinearLayout left, LinearLayout right) {
        this.root = root;
        this.button = button;
        this.left = left;
        this.right = right;
    }

}
