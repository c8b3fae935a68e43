package app.binding;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of photo_item_view, inflated into the PhotoItemView card: b image, c and d the selection
 * frames.
 */
public final class PhotoItemViewBinding {
    public final View a;
    public final ShapeableImageView b;
    public final View c;
    public final View d;

    public PhotoItemViewBinding(View root, ShapeableImageView imageView, View selectedBg1, View selectedBg2) {
        this.a = root;
        this.b = imageView;
        this.c = selectedBg1;
        this.d = selectedBg2;
    }
}
