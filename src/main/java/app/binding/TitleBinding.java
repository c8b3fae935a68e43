/*
 * Holds a ConstraintLayout root and one TextView as final references for direct access.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitleBinding {
    public final ConstraintLayout root;
    public final TextView text;

    public TitleBinding(ConstraintLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }

}
