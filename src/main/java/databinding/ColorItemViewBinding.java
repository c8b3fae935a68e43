/*
 * Holds the color swatch's root, its image view and its two selection-background views as final
 * fields that the caller fills in.
 */
package databinding;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of color_item_view, inflated into the ColorItemView card itself.
 */
public final class ColorItemViewBinding {
    public final View root;
    public final ShapeableImageView imageView;
    public final View selectedBg1;
    public final View selectedBg2;

    /**
     * There is no lookup or null check: the fields are exactly what the caller passes.
     */
    public ColorItemViewBinding(View root, ShapeableImageView imageView, View selectedBg1, View selectedBg2) {
        this.root = root;
        this.imageView = imageView;
        this.selectedBg1 = selectedBg1;
        this.selectedBg2 = selectedBg2;
    }
}
