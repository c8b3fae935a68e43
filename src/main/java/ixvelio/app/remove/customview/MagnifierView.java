/*
 * Draws another view, magnifiedView, shifted so that the point focusX, focusY appears at this
 * view's centre, clipped to a rounded rectangle. onSizeChanged rebuilds the clip path from the new
 * size and cornerRadius. When magnifierActive is true and a view is set, draw paints a translucent
 * white disc and a white ring of radius circleRadius after the clip is removed. The focus, radius
 * and target fields are public and are read on each draw.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.removebg.app.R;

public final class MagnifierView extends View {

    public final Paint ringPaint;
    public final Paint fillPaint;
    /**
     * Corner radius in pixels, used only when the clip path is rebuilt in onSizeChanged.
     */
    public final float cornerRadius;

    public View magnifiedView;
    public final Path clipPath = new Path();
    public final Matrix matrix = new Matrix();

    public float focusX;
    public float focusY;
    public float circleRadius;
    public boolean magnifierActive;

    public MagnifierView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.magnifier_circle_stroke_width));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        ringPaint = paint;

        Paint fillPaint = new Paint();
        // Translucent white for the disc drawn under the ring.
        fillPaint.setColor(Color.parseColor("#66FFFFFF"));
        fillPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.magnifier_circle_stroke_width));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        this.fillPaint = fillPaint;

        cornerRadius = getResources().getDimensionPixelSize(R.dimen.magnifier_radius_2dp);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        // The clip is applied before super.draw, so the view's own background is also limited to
        // the rounded rectangle.
        canvas.clipPath(clipPath);
        super.draw(canvas);

        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        // Draw the magnified view shifted so that the focus point lands in the centre
        View magnifiedView = this.magnifiedView;
        if (magnifiedView != null) {
            canvas.setMatrix(matrix);
            // For a 200 by 200 view with the focus at (300, 120), the translation is (-200, -20),
            // so point (300, 120) of the target lands at (100, 100), the centre.
            canvas.translate(centerX - focusX, centerY - focusY);
            magnifiedView.draw(canvas);
        }
        // restore removes the clip and the transform, so the disc and ring below are drawn in
        // plain view coordinates.
        canvas.restore();

        if (magnifierActive && magnifiedView != null) {
            float radius = circleRadius;
            // Both centre coordinates use half of the smaller canvas side. On a square canvas this
            // is the exact centre.
            float dimension = Math.min(canvas.getWidth(), canvas.getHeight());
            PointF center = new PointF(dimension / 2f, dimension / 2f);
            // The fill is drawn first so the ring stays on top of it.
            canvas.drawCircle(center.x, center.y, radius, fillPaint);
            canvas.drawCircle(center.x, center.y, radius, ringPaint);
        }

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // rewind clears the path but keeps its allocated storage, so the path object is reused on
        // each resize.
        clipPath.rewind();
        clipPath.addRoundRect(
                0f, 0f, w, h,
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
        );
    }
}
