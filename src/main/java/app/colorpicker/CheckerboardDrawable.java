/*
 * Paints a repeating two-color checkerboard. The constructor renders a single tile, two cells wide
 * and two cells high, into a bitmap once and wraps it in a repeating shader on paint. After that,
 * draw, setAlpha and setColorFilter all work only through that one shared paint, so alpha and
 * color-filter changes apply to the whole pattern.
 */
package app.colorpicker;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class CheckerboardDrawable extends Drawable {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Field initializers run before the constructor body, so the tile is built from these values:
     * with 25 the bitmap is 50 by 50 pixels. Assigning cellSize or either color after construction
     * does not redraw the tile.
     */
    public int cellSize = 25;
    public int lightColor = -1;
    public int darkColor = -3421237;

    /**
     * Constructor of CheckerboardDrawable.
     */
    public CheckerboardDrawable() {
        // size = cellSize * 2
        int size = cellSize * 2;

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect cellDrawingRec = new Rect(0, 0, cellSize, cellSize);
        Paint cellDrawingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        cellDrawingPaint.setStyle(Paint.Style.FILL);
        cellDrawingPaint.setColor(lightColor);
        // The rect starts at (0,0,25,25), so this first light cell is top-left. The offset by
        // (25,25) then moves it to (25,25,50,50), the bottom-right cell.
        cellDrawingRec.offset(0, 0);
        canvas.drawRect(cellDrawingRec, cellDrawingPaint);
        cellDrawingRec.offset(cellSize, cellSize);
        canvas.drawRect(cellDrawingRec, cellDrawingPaint);

        cellDrawingPaint.setColor(darkColor);
        // Moving by (-25,0) gives (0,25,25,50), the bottom-left cell. Moving by (25,-25) gives
        // (25,0,50,25), the top-right cell. These are the two dark squares, each diagonal to a
        // light one.
        cellDrawingRec.offset(-cellSize, 0);
        canvas.drawRect(cellDrawingRec, cellDrawingPaint);
        cellDrawingRec.offset(cellSize, -cellSize);
        canvas.drawRect(cellDrawingRec, cellDrawingPaint);

        // REPEAT on both axes tiles the 2-by-2 bitmap endlessly, so any drawn area shows the
        // checkerboard without further drawing.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    /**
     * Draws the specified Drawable's as defined by this Drawable's state.
     * @param canvas
     */
    @Override
    public final void draw(Canvas canvas) {
        // drawPaint fills the canvas's whole clip, not just getBounds(). The shader's tiles line
        // up with the canvas origin rather than with the drawable's bounds.
        canvas.drawPaint(paint);
    }

    /**
     * Specify an alpha value for the drawable.
     * @param alpha
     */
    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    /**
     * Specify an color filter value for the drawable.
     * @param colorFilter
     */
    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return -1;
    }
}
