package app.util

import android.graphics.RectF
import android.widget.ImageView

/**
 * Where [srcRect], a rect of the image view's drawable, is shown inside the image view: mapped
 * through the view's image matrix and offset by its padding.
 */
fun fromDisplayBounds(imageView: ImageView, srcRect: RectF): RectF {
    val bounds = RectF(srcRect)
    imageView.imageMatrix.mapRect(bounds)
    bounds.offset(imageView.paddingLeft.toFloat(), imageView.paddingTop.toFloat())
    return bounds
}
