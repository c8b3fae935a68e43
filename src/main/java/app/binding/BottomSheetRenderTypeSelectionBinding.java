/*
 * Holds the views of the render-type bottom sheet as final fields, filled once by the constructor,
 * so callers reach each view by field rather than by lookup. The sheet offers two choices, best
 * look and fast render, and each has a row container, an icon, a title and an ad label.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of bottom_sheet_render_type_selection, the quality sheet of the anime styles.
 */
public final class BottomSheetRenderTypeSelectionBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout bestLook;
    public final TextView bestLookAd;
    public final ImageView close;
    public final ConstraintLayout fastRender;
    public final TextView fastRenderAd;
    public final ImageView iconBestLook;
    public final ImageView iconFastRender;
    public final ShapeableImageView image;
    public final TextView titleBestLook;
    public final TextView titleFastRender;

    /**
     * Arguments are stored in the same order as the fields, and none is checked, so a null
     * argument leaves its field null.
     */
    public BottomSheetRenderTypeSelectionBinding(ConstraintLayout root, ConstraintLayout bestLook, TextView bestLookAd, ImageView close, ConstraintLayout fastRender, TextView fastRenderAd, ImageView iconBestLook, ImageView iconFastRender, ShapeableImageView image, TextView titleBestLook, TextView titleFastRender) {
        this.root = root;
        this.bestLook = bestLook;
        this.bestLookAd = bestLookAd;
        this.close = close;
        this.fastRender = fastRender;
        this.fastRenderAd = fastRenderAd;
        this.iconBestLook = iconBestLook;
        this.iconFastRender = iconFastRender;
        this.image = image;
        this.titleBestLook = titleBestLook;
        this.titleFastRender = titleFastRender;
    }
}
