/*
 * Spacer view that inflates the space_8dp layout into itself and has no state, listener or
 * attribute support.
 */
package app.removebg.background;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.removebg.app.R;

public final class SpacerView extends FrameLayout {
    public SpacerView(Context context) {
        super(context, null);
        LayoutInflater.from(context).inflate(R.layout.space_8dp, this);
    }
}
