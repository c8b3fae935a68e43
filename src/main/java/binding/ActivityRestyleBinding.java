/*
 * Holds the restyle screen's root and six child views as final fields, which the caller fills in
 * instead of an id lookup.
 */
package binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.otaliastudios.zoom.ZoomImageView;

/**
 * activity_restyle: the restyle screen's views that RestyleActivity binds by hand.
 */
public final class ActivityRestyleBinding {
    public final ConstraintLayout root;
    public final LinearLayout blockView;
    public final ImageButton btnCompare;
    public final ImageView imgBack;
    public final EpoxyRecyclerView rvStyles;
    public final TextView tvSave;
    public final ZoomImageView vSnapPad;

    /**
     * Stores each view exactly as passed, with no null check or lookup, so a wrong or null view
     * from RestyleActivity shows up only where that field is used.
     */
    public ActivityRestyleBinding(ConstraintLayout root, LinearLayout blockView, ImageButton btnCompare, ImageView imgBack, EpoxyRecyclerView rvStyles, TextView tvSave, ZoomImageView vSnapPad) {
        this.root = root;
        this.blockView = blockView;
        this.btnCompare = btnCompare;
        this.imgBack = imgBack;
        this.rvStyles = rvStyles;
        this.tvSave = tvSave;
        this.vSnapPad = vSnapPad;
    }
}
