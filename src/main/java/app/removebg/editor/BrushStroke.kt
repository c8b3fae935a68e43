package app.removebg.editor

/**
 * One finger stroke on the mask: its mode, the segments drawn and the brush radius it was drawn
 * with.
 */
class BrushStroke(
    @JvmField val mode: BrushMode,
    @JvmField val segments: MutableList<BrushSegment>,
    @JvmField val size: Float
)
