/*
 * Card view for one color swatch. It inflates color_item_view into itself, looks up the image and
 * two selection views, and sets elevation and corner radius. It stores the color string, its
 * group, the selected flag and a click listener; ColorItemViewModel writes these in bind and reads
 * them in post-bind to draw the swatch. Reading color or colorType before they are set throws.
 */
package app.removebg.background;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import com.removebg.app.R;

import databinding.ColorItemViewBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class ColorItemView extends CardView {
    public final ColorItemViewBinding binding;
    public String color;
    public BackgroundItem.Color colorType;
    public boolean itemSelected;
    public View.OnClickListener clickListener;

    public ColorItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The card itself is the inflation root, so the inflated children attach directly to this
        // view.
        LayoutInflater.from(context).inflate(R.layout.color_item_view, this);
        // viewId always holds the id being looked up, so the exception below names the first child
        // that is missing.
        int viewId = R.id.image_view;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(this, viewId);
        if (shapeableImageView != null) {
            viewId = R.id.selected_bg1;
            View selectedBg1 = ViewBindings.findChildViewById(this, viewId);
            if (selectedBg1 != null) {
                viewId = R.id.selected_bg2;
                View selectedBg2 = ViewBindings.findChildViewById(this, viewId);
                if (selectedBg2 != null) {
                    this.binding = new ColorItemViewBinding(this, shapeableImageView, selectedBg1, selectedBg2);
                    // Dimension resources are resolved to whole pixels before being applied as
                    // elevation and corner radius.
                    setCardElevation(getResources().getDimensionPixelSize(R.dimen.card_elevation_default));
                    setRadius(getResources().getDimensionPixelSize(R.dimen.margin_3));
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(viewId)));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final String getColor() {
        String str = this.color;
        if (str != null) {
            return str;
        }
        // Throws UninitializedPropertyAccessException when read before setColor; the model's
        // post-bind reads this, so bind must run first.
        Intrinsics.throwUninitializedPropertyAccessException("color");
        // Never reached, because the call above always throws.
        throw null;
    }

    public final BackgroundItem.Color getColorType() {
        BackgroundItem.Color color = this.colorType;
        if (color != null) {
            return color;
        }
        Intrinsics.throwUninitializedPropertyAccessException("colorType");
        throw null;
    }

    /**
     * Only stored here; it becomes the real click handler when the model's post-bind passes it to
     * setOnClickListener.
     */
    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setColor(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.color = str;
    }

    public final void setColorType(BackgroundItem.Color color) {
        Intrinsics.checkNotNullParameter(color, "<set-?>");
        this.colorType = color;
    }

    /**
     * Only stored here; the model's post-bind reads it to show or hide the selection views.
     */
    public final void setItemSelected(boolean selected) {
        this.itemSelected = selected;
    }
}
