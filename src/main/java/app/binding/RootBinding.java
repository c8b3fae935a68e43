/*
 * Holds only a ConstraintLayout root as a final reference.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootBinding {
    public final ConstraintLayout root;

    public RootBinding(ConstraintLayout layout) {
        this.root = layout;
    }

}
