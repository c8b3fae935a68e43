/*
 * Holds one tool item's root, icon and label views exactly as the caller passes them; it never
 * looks anything up itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class HorizontalToolItemBinding {
    public final View root;
    public final ImageView icon;
    public final TextView text;

    public HorizontalToolItemBinding(View root, ImageView icon, TextView text) {
        this.root = root;
        this.icon = icon;
        this.text = text;
    }
}
