/*
 * Holds a dialog row's ConstraintLayout root, a plain Button and a FrameLayout as final fields, so
 * callers use them directly instead of searching the view tree.
 */
package app.binding;

import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class DialogButtonsBinding {
    public final ConstraintLayout root;
    public final Button button;
    public final FrameLayout frame;

    public DialogButtonsBinding(ConstraintLayout root, Button button, FrameLayout frame, MaterialButton materialButton) {
        this.root = root;
        this.button = button;
        this.frame = frame;
    }
}
