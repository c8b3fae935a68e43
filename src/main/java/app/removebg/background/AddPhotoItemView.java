/*
 * Card that inflates add_photo_item_view and styles itself with the banner elevation, the
 * radius_6dp corner and the theme's selectable ripple as foreground; unlike AddColorItemView it
 * checks for no child view. Its click listener is only stored, and nothing in this class attaches
 * it to the view.
 */
package app.removebg.background;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.removebg.app.R;

public final class AddPhotoItemView extends CardView {
    public View.OnClickListener clickListener;

    public AddPhotoItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.add_photo_item_view, this);
        setCardElevation(getResources().getDimensionPixelSize(R.dimen.elevation_banner));
        setRadius(getResources().getDimensionPixelSize(R.dimen.radius_6dp));
        TypedValue typedValue = new TypedValue();
        // The resolved resourceId is the theme's selectable item background, which is applied as
        // the pressed-state foreground.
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
