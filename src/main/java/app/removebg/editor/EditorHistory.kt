package app.removebg.editor

import android.graphics.Rect
import java.util.Stack

/**
 * Undo and redo stacks of editor snapshots: the image and mask files, the crop rect and the brush
 * strokes of that moment.
 */
class EditorHistory {
    @JvmField
    val undoStack = Stack<Snapshot>()

    @JvmField
    val redoStack = Stack<Snapshot>()

    data class Snapshot(
        val brushUndo: Stack<BrushStroke>,
        val brushRedo: Stack<BrushStroke>,
        val outputPath: String,
        val maskPath: String,
        val cropRect: Rect?
    )
}
