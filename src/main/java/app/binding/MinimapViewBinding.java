package app.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

import ixvelio.app.remove.customview.MagnifierView;

/**
 * Views of minimap_view: the card that moves between the start and end side, and the magnifier
 * inside it.
 */
public final class MinimapViewBinding {
    public final View root;
    public final CardView magnifierCardView;
    public final MagnifierView magnifierView;

    public MinimapViewBinding(View root, CardView magnifierCardView, MagnifierView magnifierView) {
        this.root = root;
        this.magnifierCardView = magnifierCardView;
        this.magnifierView = magnifierView;
    }
}
