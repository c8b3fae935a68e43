/*
 * Holds ready references to a ConstraintLayout root, an image close button and an action button,
 * so callers reach these views without looking them up again.
 */
package app.binding;

import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActionButtonsBinding {
    public final ConstraintLayout root;
    public final AppCompatButton actionButton;
    public final ImageButton closeButton;

    /**
     * Arguments arrive as root, closeButton, actionButton, an order unlike the field declarations.
     */
    public ActionButtonsBinding(ConstraintLayout root, ImageButton closeButton, AppCompatButton actionButton) {
        this.root = root;
        this.closeButton = closeButton;
        this.actionButton = actionButton;
    }

}
