/*
 * Base for the gradient bars. A subclass supplies the shader for a given width, and the bar draws
 * it with a selector line at position times width. A touch sets position from its x coordinate and
 * asks the attached ColorPickerView to recompute and report its colour, which redraws both bars.
 */
package ixvelio.app.remove.screen.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar whose selector position (0 to 1, starting at 1) adjusts the attached picker's
 * colour.
 */
public abstract class SlideBar extends View {

    public ColorPickerView colorPickerView;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float position = 1f;

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(4f);
        selectorPaint.setColor(Color.DKGRAY);
    }

    protected abstract Shader createShader(int width);

    public float getPosition() {
        return position;
    }

    /** Puts the selector back at the end and redraws with the picker's current colour. */
    public void refresh() {
        // Resets without notifying the picker, so listeners only learn of the change on the next
        // notifyColor.
        position = 1f;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The width is 0 before layout, and dividing by it below would give infinity or NaN, so
        // the touch is declined.
        if (getWidth() <= 0) {
            return false;
        }
        // Clamped to the range 0 to 1, so a drag past either end stays at that end. For example,
        // x=150 on a 300-px bar gives 0.5, and x=-20 gives 0.
        position = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        if (colorPickerView != null) {
            colorPickerView.notifyColor(true);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shader is rebuilt on every draw, so the gradient follows the picker's current colour
        // and the view's width.
        barPaint.setShader(createShader(getWidth()));
        canvas.drawRect(0, 0, getWidth(), getHeight(), barPaint);
        float x = position * getWidth();
        canvas.drawLine(x, 0, x, getHeight(), selectorPaint);
    }
}
