/*
 * Keeps the views of the enhance-mode dialog in final fields set once by the constructor: a
 * ScrollView root, a close button, the selected image, and one layout each for the free and pro
 * choices.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of action_select_enhance_mode_dialog. */
public final class EnhanceModeBinding {
    /**
     * This root is a ScrollView, not a ConstraintLayout.
     */
    public final ScrollView rootView;
    public final ImageButton ibClose;
    public final AppCompatImageView ivSelectedImage;
    public final LinearLayout layoutFree;
    public final ConstraintLayout layoutPro;

    public EnhanceModeBinding(ScrollView rootView, ImageButton ibClose, AppCompatImageView ivSelectedImage, LinearLayout layoutFree, ConstraintLayout layoutPro) {
        this.rootView = rootView;
        this.ibClose = ibClose;
        this.ivSelectedImage = ivSelectedImage;
        this.layoutFree = layoutFree;
        this.layoutPro = layoutPro;
    }
}
