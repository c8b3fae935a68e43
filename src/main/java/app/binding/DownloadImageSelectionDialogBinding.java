/*
 * Keeps the views of the save-quality sheet in final fields set once by the constructor. These are
 * three ConstraintLayout rows for standard, high and best quality, their labels, three dividers, a
 * close button, a pro badge and a sale label.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of download_image_selection_dialog, the editor's save-quality sheet. saleBadge is tvSale.
 */
public final class DownloadImageSelectionDialogBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final View divider2;
    public final View divider3;
    public final ImageButton ibClose;
    public final ImageView ivProBadge;
    public final TextView textBestQuality;
    public final TextView textHighQuality;
    public final TextView tvSale;
    /**
     * The constructor has no argument for this field and assigns it the same object as tvSale, so
     * text or visibility set through either field lands on one view.
     */
    public final TextView saleBadge;
    public final ConstraintLayout vBestQuality;
    public final ConstraintLayout vHighQuality;
    public final ConstraintLayout vStandardQuality;

    /**
     * Twelve views come in here, and each is stored without any check.
     */
    public DownloadImageSelectionDialogBinding(ConstraintLayout root, View divider, View divider2, View divider3,
            ImageButton ibClose, ImageView ivProBadge, TextView textBestQuality, TextView textHighQuality, TextView tvSale,
            ConstraintLayout vBestQuality, ConstraintLayout vHighQuality, ConstraintLayout vStandardQuality) {
        this.root = root;
        this.divider = divider;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.ibClose = ibClose;
        this.ivProBadge = ivProBadge;
        this.textBestQuality = textBestQuality;
        this.textHighQuality = textHighQuality;
        this.tvSale = tvSale;
        this.saleBadge = tvSale;
        this.vBestQuality = vBestQuality;
        this.vHighQuality = vHighQuality;
        this.vStandardQuality = vStandardQuality;
    }
}
