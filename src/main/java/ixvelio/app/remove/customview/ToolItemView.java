/*
 * A toolbar item that inflates an icon, a main text and an optional label into itself, then fills
 * them from the ToolItemView styleable attributes. All three children must exist; a missing one
 * aborts construction with an exception naming it. The label is shown only when its attribute
 * gives non-empty text.
 */
package ixvelio.app.remove.customview;

import app.helper.ViewBindingHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.removebg.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class ToolItemView extends ConstraintLayout {

    public ToolItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.layout_tool_view, this);
        // id is reassigned before each lookup, so the exception at the end names the first child
        // that was not found.
        int id = R.id.icon;
        ImageView imageView = (ImageView) ViewBindingHelper.findChildViewById(this, id);
        if (imageView != null) {
            id = R.id.label;
            TextView textView = (TextView) ViewBindingHelper.findChildViewById(this, id);
            if (textView != null) {
                id = R.id.text;
                TextView textView2 = (TextView) ViewBindingHelper.findChildViewById(this, id);
                if (textView2 != null) {

                    TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ToolItemView, 0, 0);
                    Intrinsics.checkNotNullExpressionValue(typedArray, "context.theme.obtainStyl\u2026eable.ToolItemView, 0, 0)");
                    try {
                        // Styleable indexes used: 1 is the main text, 0 the icon drawable, 2 the
                        // label. An attribute that is not set yields null, which clears that view.
                        String text = typedArray.getString(1);
                        Drawable drawable = typedArray.getDrawable(0);
                        String labelStr = typedArray.getString(2);
                        textView2.setText(text);
                        imageView.setImageDrawable(drawable);
                        textView.setText(labelStr);

                        // A null or empty label hides the label view with GONE, so it takes no
                        // space in the layout.
                        boolean isLabeled = !(labelStr == null || labelStr.length() == 0);
                        boolean condition = !isLabeled;
                        textView.setVisibility(condition ? View.GONE : View.VISIBLE);
                        return;
                    } finally {
                        // Runs on the early return too, so the TypedArray is always recycled once
                        // the children are found.
                        typedArray.recycle();
                    }
                }
            }
        }
        String missingId = getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
}
