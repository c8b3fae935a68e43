/*
 * Binds an already inflated editor view. bind looks up four required children by id, stops at the
 * first one that is absent, and hands them with the root to a private constructor. As a result,
 * every instance has all of its views. brushView is the same object as brushImageView.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.removebg.app.R;

import ixvelio.app.remove.screen.removebg.customview.BrushImageView;

/**
 * Views of remove_background_editor_view.
 */
public final class RemoveBackgroundEditorViewBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView imgOriginal;
    public final ImageView blurBackground;
    public final BrushImageView brushImageView;
    public final BrushImageView brushView;
    public final ImageView transparentBackground;

    private RemoveBackgroundEditorViewBinding(FrameLayout root, ImageView imgOriginal, ImageView blurBackground,
                                              BrushImageView brushImageView, ImageView transparentBackground) {
        this.root = root;
        this.imgOriginal = imgOriginal;
        this.blurBackground = blurBackground;
        this.brushImageView = brushImageView;
        this.brushView = brushImageView;
        this.transparentBackground = transparentBackground;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static RemoveBackgroundEditorViewBinding bind(View view) {
        // id is reassigned before each lookup, so when the chain stops it still holds the id that
        // was not found.
        int id = R.id.img_original;
        ImageView imgOriginal = ViewBindings.findChildViewById(view, id);
        if (imgOriginal != null) {
            id = R.id.blur_background;
            ImageView blurBackground = ViewBindings.findChildViewById(view, id);
            if (blurBackground != null) {
                id = R.id.brush_image_view;
                BrushImageView brushImageView = ViewBindings.findChildViewById(view, id);
                if (brushImageView != null) {
                    id = R.id.transparent_background;
                    ImageView transparentBackground = ViewBindings.findChildViewById(view, id);
                    if (transparentBackground != null) {
                        // The root itself is cast, not looked up; a view that is not a FrameLayout
                        // throws ClassCastException.
                        return new RemoveBackgroundEditorViewBinding((FrameLayout) view, imgOriginal, blurBackground,
                                brushImageView, transparentBackground);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a missing blur_background throws
        // with that resource's name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
