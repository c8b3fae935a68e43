/*
 * Holds the download sheet's views exactly as passed to the constructor; it looks up no view
 * itself, and each field is final, so a binding always refers to the same views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of download_remove_bg_image_selection_dialog, the remove-background download sheet (free
 * tier, pro tier). saleBadge is tvSale.
 */
public final class BadgeBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final View divider2;
    public final TextView saleBadge;
    public final ConstraintLayout freeContainer;
    public final ConstraintLayout proContainer;

    /**
     * The two dividers and the two tier containers share a type, so passing them in the wrong
     * order swaps the fields with no error.
     */
    public BadgeBinding(ConstraintLayout root, View divider, View divider2, TextView saleBadge,
            ConstraintLayout freeContainer, ConstraintLayout proContainer) {
        this.root = root;
        this.divider = divider;
        this.divider2 = divider2;
        this.saleBadge = saleBadge;
        this.freeContainer = freeContainer;
        this.proContainer = proContainer;
    }
}
