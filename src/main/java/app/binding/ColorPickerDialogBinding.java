package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of dialog_fragment_color_picker: b alpha bar, c brightness bar, d cancel, e picker,
 * f select, g selected colour swatch, h selected colour hex.
 */
public final class ColorPickerDialogBinding {
    public final ConstraintLayout a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;

    public ColorPickerDialogBinding(ConstraintLayout root, View alphaSlideBar, View brightnessSlideBar, View cancel,
                                    View colorPickerView, View select, View selectedColor, View selectedColorHex) {
        this.a = root;
        this.b = alphaSlideBar;
        this.c = brightnessSlideBar;
        this.d = cancel;
        this.e = colorPickerView;
        this.f = select;
        this.g = selectedColor;
        this.h = selectedColorHex;
    }
}
