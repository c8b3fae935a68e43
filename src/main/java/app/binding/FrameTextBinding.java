/*
 * Keeps a root View, a FrameLayout and two TextViews as final references.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class FrameTextBinding {
    public final View root;
    public final TextView text1;
    public final TextView text2;
    public final FrameLayout frame;

    /**
     * text1 and text2 are both TextView, so the compiler cannot catch a swapped argument order.
     */
    public FrameTextBinding(View root, FrameLayout frame, TextView text1, TextView text2) {
        this.root = root;
        this.frame = frame;
        this.text1 = text1;
        this.text2 = text2;
    }

}
