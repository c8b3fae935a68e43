/*
 * Draws a hue wheel as a bitmap drawable. Each draw call builds a sweep gradient of colors around
 * the center and a radial gradient over it, then paints both as circles centered in the bounds.
 * The radial layer sits on top of the sweep and changes its center toward another color.
 */
package app.colorpicker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;

public final class ColorWheelDrawable extends BitmapDrawable {

    public final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint radialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorWheelDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    /**
     * Draws the specified Drawable's as defined by this Drawable's state.
     * @param canvas
     */
    @Override
    public final void draw(Canvas canvas) {
        // The gradients are rebuilt on each draw from the current bounds, so the wheel follows any
        // resize without caching.
        int width = getBounds().width();
        int height = getBounds().height();

        float pointX = width * 0.5f;
        float pointY = height * 0.5f;
        // The radius uses the shorter side, so the circle always fits. For example, with bounds of
        // 200 by 100 the center is (100,50) and the radius is 50.
        float radius = (width > height ? height : width) * 0.5f;

        // The seven stops are spaced about one sixth apart. The first and last colors are equal,
        // so the hues join seamlessly where the sweep starts and ends.
        SweepGradient sweepGradient = new SweepGradient(pointX, pointY, new int[]{-65536, -65281, -16776961, -16711681, -16711936, -256, -65536}, new float[]{0.0f, 0.166f, 0.333f, 0.499f, 0.666f, 0.833f, 0.999f});
        sweepPaint.setShader(sweepGradient);

        // CLAMP holds the edge color past the radius. The radial gradient runs from its center
        // color to its edge color.
        RadialGradient radialGradient = new RadialGradient(pointX, pointY, radius, -1, 16777215, Shader.TileMode.CLAMP);
        radialPaint.setShader(radialGradient);

        canvas.drawCircle(pointX, pointY, radius, sweepPaint);
        canvas.drawCircle(pointX, pointY, radius, radialPaint);
    }
}
