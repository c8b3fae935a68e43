/*
 * Holds an icon image, a FrameLayout, a ConstraintLayout root and a text label as final fields.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconTextBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final TextView text;
    public final FrameLayout frame;

    /**
     * The constructor takes icon, frame, root, text rather than the root-first order of the field
     * declarations.
     */
    public IconTextBinding(AppCompatImageView icon, FrameLayout frame, ConstraintLayout root, TextView text) {
        this.icon = icon;
        this.frame = frame;
        this.root = root;
        this.text = text;
    }

}
