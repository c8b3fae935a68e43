package ixvelio.app.remove.screen.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

/**
 * The picked colour's brightness, from black on the left to full on the right.
 */
public final class BrightnessSlideBar extends SlideBar {

    public BrightnessSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Shader createShader(int width) {
        int color = colorPickerView != null ? colorPickerView.getPureColor() : Color.WHITE;
        return new LinearGradient(0, 0, width, 0, Color.BLACK, color, Shader.TileMode.CLAMP);
    }
}
