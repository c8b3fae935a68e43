/*
 * Keeps a ConstraintLayout root, two ImageViews and two plain Views as final references.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageOverlayBinding {
    public final ConstraintLayout root;
    public final ImageView primaryImage;
    public final ImageView secondaryImage;
    public final View divider;
    public final View overlay;

    /**
     * primaryImage and secondaryImage share a type, as do divider and overlay, so swapping either
     * pair compiles silently and binds the wrong views.
     */
    public ImageOverlayBinding(ConstraintLayout root, ImageView primaryImage, ImageView secondaryImage, View divider, View overlay) {
        this.root = root;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.divider = divider;
        this.overlay = overlay;
    }
}
