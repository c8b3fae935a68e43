/*
 * Flat variant of the photo card: it inflates add_photo_item_view_large with zero elevation, the
 * radius_6dp corner, a selectable ripple foreground and an ink50 background colour. The click
 * listener is only stored here; AddPhotoItemViewLargeModel applies it with setOnClickListener
 * after binding.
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

public final class AddPhotoItemViewLarge extends CardView {
    public View.OnClickListener clickListener;

    public AddPhotoItemViewLarge(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.add_photo_item_view_large, this);
        // Zero elevation leaves the card without a shadow.
        setCardElevation(0.0f);
        setRadius(getResources().getDimensionPixelSize(R.dimen.radius_6dp));
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        int resourceId = typedValue.resourceId;
        setForeground(ContextCompat.getDrawable(context, resourceId));
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.ink50));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
