/*
 * Holds a ConstraintLayout root with its title TextView and ImageView as final fields, set once in
 * root, title, image order.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextImageBinding {
    public final ImageView image;
    public final ConstraintLayout root;
    public final TextView title;

    public TextImageBinding(ConstraintLayout root, TextView title, ImageView image) {
        this.root = root;
        this.title = title;
        this.image = image;
    }

}
