/*
 * Binds an already inflated edit_background_view by finding its three image views under the given
 * root and keeping them as final fields. bind looks up the original, background and transparent
 * background views in that order and fails on the first one that is missing, so a binding exists
 * only when all three are present.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.removebg.app.R;

/**
 * Views of edit_background_view.
 */
public final class EditBackgroundViewBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView imgOriginal;
    public final ImageView imgBackground;
    public final ImageView transparentBackground;

    private EditBackgroundViewBinding(FrameLayout root, ImageView imgOriginal, ImageView imgBackground,
                                      ImageView transparentBackground) {
        this.root = root;
        this.imgOriginal = imgOriginal;
        this.imgBackground = imgBackground;
        this.transparentBackground = transparentBackground;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static EditBackgroundViewBinding bind(View view) {
        // id always holds the id being looked up, so the exception below names the first view that
        // was missing.
        int id = R.id.img_original;
        ImageView imgOriginal = ViewBindings.findChildViewById(view, id);
        if (imgOriginal != null) {
            id = R.id.img_background;
            ImageView imgBackground = ViewBindings.findChildViewById(view, id);
            if (imgBackground != null) {
                id = R.id.transparent_background;
                ImageView transparentBackground = ViewBindings.findChildViewById(view, id);
                if (transparentBackground != null) {
                    // The root must be the layout's FrameLayout; any other view type fails this
                    // cast.
                    return new EditBackgroundViewBinding((FrameLayout) view, imgOriginal, imgBackground, transparentBackground);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
