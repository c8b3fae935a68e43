package app.removebg.editor

/**
 * A piece of a brush stroke, in image-view coordinates: a line between two touch points or a dot.
 */
sealed class BrushSegment {
    class LineSegment(
        @JvmField val x1: Float,
        @JvmField val y1: Float,
        @JvmField val x2: Float,
        @JvmField val y2: Float
    ) : BrushSegment()

    class CircleSegment(
        @JvmField val cx: Float,
        @JvmField val cy: Float,
        @JvmField val radius: Float
    ) : BrushSegment()
}
