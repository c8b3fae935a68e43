package ixvelio.app.remove.screen.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.colorpicker.ColorWheelDrawable;
import app.colorpicker.LayoutOnceListener;

/**
 * A hue and saturation wheel. The picked point's colour, with the brightness and alpha of the
 * attached slide bars, goes to the listener as an int and as an "AARRGGBB" hex text.
 */
public final class ColorPickerView extends FrameLayout {

    /** Receives each colour the picker settles on. */
    public interface ColorPickerViewListener {
        void onColorSelected(int color, String hexCode, boolean fromUser);
    }

    public AlphaSlideBar alphaSlideBar;
    public BrightnessSlideBar brightnessSlideBar;
    public ColorPickerViewListener colorPickerViewListener;
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float hue = 0f;
    private float saturation = 0f;
    private float selectorX = -1f;
    private float selectorY = -1f;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackground(new ColorWheelDrawable(getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(4f);
        selectorPaint.setColor(Color.BLACK);
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutOnceListener(this));
    }

    public void setColorPickerViewListener(ColorPickerViewListener listener) {
        this.colorPickerViewListener = listener;
    }

    /** First layout: the selector starts at the centre, which is white. */
    public void onLayoutReady() {
        selectorX = getWidth() / 2f;
        selectorY = getHeight() / 2f;
        notifyColor(false);
        invalidate();
    }

    /** The hue and saturation picked on the wheel at full brightness and opacity. */
    public int getPureColor() {
        return Color.HSVToColor(new float[]{hue, saturation, 1f});
    }

    /** The picked colour with the slide bars' brightness and alpha applied. */
    public int getColor() {
        float brightness = brightnessSlideBar != null ? brightnessSlideBar.getPosition() : 1f;
        float alpha = alphaSlideBar != null ? alphaSlideBar.getPosition() : 1f;
        int rgb = Color.HSVToColor(new float[]{hue, saturation, brightness});
        return Color.argb(Math.round(alpha * 255), Color.red(rgb), Color.green(rgb), Color.blue(rgb));
    }

    public void notifyColor(boolean fromUser) {
        int color = getColor();
        if (alphaSlideBar != null) {
            alphaSlideBar.invalidate();
        }
        if (brightnessSlideBar != null) {
            brightnessSlideBar.invalidate();
        }
        if (colorPickerViewListener != null) {
            colorPickerViewListener.onColorSelected(color, String.format("%08X", color), fromUser);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        if (radius <= 0) {
            return false;
        }
        float dx = event.getX() - cx;
        float dy = event.getY() - cy;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        if (distance > radius) {
            // Points outside the wheel are pulled back onto its rim.
            dx = dx * radius / distance;
            dy = dy * radius / distance;
            distance = radius;
        }
        selectorX = cx + dx;
        selectorY = cy + dy;
        // The wheel's sweep runs clockwise from red at 3 o'clock, so hues grow counter-clockwise.
        float angle = (float) Math.toDegrees(Math.atan2(-dy, dx));
        hue = angle < 0 ? angle + 360f : angle;
        saturation = distance / radius;
        notifyColor(true);
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectorX >= 0 && selectorY >= 0) {
            canvas.drawCircle(selectorX, selectorY, 12f, selectorPaint);
        }
    }
}
