/*
 * Holds a ConstraintLayout root and its left and right LinearLayout columns as final references.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ColumnsBinding {
    public final ConstraintLayout root;
    public final LinearLayout right;
    public final LinearLayout left;

    /**
     * left and right share a type, so swapping the arguments compiles but points each field at the
     * other column.
     */
    public ColumnsBinding(ConstraintLayout root, LinearLayout left, LinearLayout right) {
        this.root = root;
        this.left = left;
        this.right = right;
    }

}
