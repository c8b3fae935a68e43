/*
 * Keeps the views of the free-or-pro save sheet in final fields set once by the constructor: two
 * choice rows, two dividers and a sale label.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of download_enhance_image_selection_dialog, the free/pro save choice. saleBadge is tvSale.
 */
public final class FragmentBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final View divider2;
    public final TextView tvSale;
    public final TextView saleBadge;
    public final ConstraintLayout vFree;
    public final ConstraintLayout vPro;

    /**
     * Six views are passed; saleBadge is not among them but is copied from tvSale.
     */
    public FragmentBinding(ConstraintLayout root, View divider, View divider2, TextView tvSale, ConstraintLayout vFree,
            ConstraintLayout vPro) {
        this.root = root;
        this.divider = divider;
        this.divider2 = divider2;
        this.tvSale = tvSale;
        this.saleBadge = tvSale;
        this.vFree = vFree;
        this.vPro = vPro;
    }
}
