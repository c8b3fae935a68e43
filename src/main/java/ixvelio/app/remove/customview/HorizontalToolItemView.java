/*
 * A compound item that shows an icon next to a label. Both are read from the
 * HorizontalToolItemView styleable attributes at construction and can be replaced later through
 * the setters.
 */
package ixvelio.app.remove.customview;

import app.helper.ViewBindingHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.removebg.app.R;

import app.binding.HorizontalToolItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class HorizontalToolItemView extends ConstraintLayout {
    public final HorizontalToolItemBinding binding;

    public HorizontalToolItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The layout is inflated with this view as its parent and attached to it, so the lookups
        // below search this view directly, and the binding uses this view as its root.
        LayoutInflater.from(context).inflate(R.layout.horizontal_tool_item_view, this);
        // missingId is moved to the text id after the icon is found, so the exception below names
        // whichever view was absent.
        int missingId = R.id.icon;
        ImageView imageView = (ImageView) ViewBindingHelper.findChildViewById(this, R.id.icon);
        if (imageView != null) {
            missingId = R.id.text;
            TextView textView = (TextView) ViewBindingHelper.findChildViewById(this, R.id.text);
            if (textView != null) {
                this.binding = new HorizontalToolItemBinding(this, imageView, textView);
                // Indices 1 (text) and 0 (icon) are positions in R.styleable.HorizontalToolItemView
                // and must follow its order. An attribute missing from the layout reads as null,
                // which clears the text or image.
                TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.HorizontalToolItemView, 0, 0);
                Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.theme.obtainStyl\u2026zontalToolItemView, 0, 0)");
                try {
                    textView.setText(obtainStyledAttributes.getString(1));
                    imageView.setImageDrawable(obtainStyledAttributes.getDrawable(0));
                    return;
                } finally {
                    // Recycling in finally returns the TypedArray even if a setter above throws.
                    // The return inside try still runs the finally first.
                    obtainStyledAttributes.recycle();
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void setDrawableRes(int resId) {
        ((ImageView) this.binding.icon).setImageResource(resId);
    }

    public final void setText(int resId) {
        ((TextView) this.binding.text).setText(resId);
    }

    public final void setText(CharSequence charSequence) {
        // The CharSequence overload rejects null. The int overload takes a string resource id.
        Intrinsics.checkNotNullParameter(charSequence, "text");
        ((TextView) this.binding.text).setText(charSequence);
    }
}
