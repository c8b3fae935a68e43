/*
 * Forwards each colour the picker view reports to the owning dialog's binding, tinting its swatch
 * and writing the hex string. fromUser is not consulted.
 */
package net;

import android.content.res.ColorStateList;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import app.binding.ColorPickerDialogBinding;
import app.colorpicker.ColorPickerDialogFragment;
import ixvelio.app.remove.screen.colorpicker.ColorPickerView;

/**
 * Shows the colour the picker settles on in the dialog's swatch and hex text.
 */
public final class ColorPickerDialogListener implements ColorPickerView.ColorPickerViewListener {
    public final ColorPickerDialogFragment fragment;

    public ColorPickerDialogListener(ColorPickerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorSelected(int color, String hexCode, boolean fromUser) {
        ColorPickerDialogBinding binding = fragment.binding;
        // With no binding there is nothing to update, so the callback ends without effect.
        if (binding == null) {
            return;
        }
        ((ShapeableImageView) binding.g).setBackgroundTintList(null);
        ((ShapeableImageView) binding.g).setBackgroundColor(color);
        ((TextView) binding.h).setText(hexCode);
    }
}
