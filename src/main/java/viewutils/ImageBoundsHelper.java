package viewutils;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Where an ImageView shows its drawable.
 */
public final class ImageBoundsHelper {
    private ImageBoundsHelper() {
    }

    /**
     * The drawable's bounds mapped through the view's image matrix, in the view's own
     * coordinates. zoom is the zoom of the layout that holds the view; the view is zoomed together
     * with everything drawn over it, so the rect stays in unzoomed coordinates.
     */
    public static RectF getDisplayedRect(ImageView view, float zoom) {
        RectF rect = new RectF();
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            return rect;
        }
        rect.set(drawable.getBounds());
        view.getImageMatrix().mapRect(rect);
        return rect;
    }
}
