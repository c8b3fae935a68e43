/*
 * Keeps a single AppCompatButton reference from a LinearLayout-based row for direct use by
 * callers.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

public final class ButtonBarBinding {
    public final AppCompatButton button;

    public ButtonBarBinding(LinearLayout layout, AppCompatButton button) {
        this.button = button;
    }

}
