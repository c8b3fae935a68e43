package ixvelio.app.remove.screen.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import app.colorpicker.CheckerboardDrawable;

/**
 * The picked colour's opacity, from clear on the left to opaque on the right, over a checkerboard.
 */
public final class AlphaSlideBar extends SlideBar {

    public AlphaSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(new CheckerboardDrawable());
    }

    @Override
    protected Shader createShader(int width) {
        int color = colorPickerView != null ? colorPickerView.getPureColor() : Color.WHITE;
        return new LinearGradient(0, 0, width, 0, color & 0x00FFFFFF, color | 0xFF000000, Shader.TileMode.CLAMP);
    }
}
