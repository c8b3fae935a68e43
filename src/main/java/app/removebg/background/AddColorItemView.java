/*
 * Card that inflates add_color_item_view, checks that its image_view child exists, and styles
 * itself with elevation, corner radius and the theme's selectable ripple as its foreground. The
 * click listener is only stored here; AddColorItemViewModel copies it into setOnClickListener
 * after each bind.
 */
package app.removebg.background;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.core.content.ContextCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.removebg.app.R;

public final class AddColorItemView extends CardView {
    public View.OnClickListener clickListener;

    public AddColorItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.add_color_item_view, this);
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(this, R.id.image_view);
        // The image view is looked up only to fail early: a layout without image_view throws a
        // NullPointerException that names the missing resource.
        if (shapeableImageView == null) {
            String resourceName = getResources().getResourceName(R.id.image_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setCardElevation(getResources().getDimensionPixelSize(R.dimen.card_elevation_default));
        setRadius(getResources().getDimensionPixelSize(R.dimen.margin_3));
        TypedValue typedValue = new TypedValue();
        // Passing true resolves references, so resourceId ends up holding the drawable for the
        // theme's selectable item background, which is used as the pressed-state foreground.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        int resourceId = typedValue.resourceId;
        setForeground(ContextCompat.getDrawable(context, resourceId));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
