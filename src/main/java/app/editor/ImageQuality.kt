package app.editor

/**
 * The save qualities of the object-removal editor. A quality is offered when the picked image's
 * longer side is above [minSourceSize]; [targetSize] caps the longer side of what HIGH saves.
 * NORMAL saves the edited preview as it is.
 */
enum class ImageQuality(val minSourceSize: Int, val targetSize: Int) {
    NORMAL(0, 0),
    HIGH(1280, 2048),
    BEST(2048, Int.MAX_VALUE),
}
