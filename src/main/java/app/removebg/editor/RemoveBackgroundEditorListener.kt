package app.removebg.editor

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import kotlinx.coroutines.launch

/** Receives the edited mask for "edit background" and makes the cut-out from it. */
class RemoveBackgroundEditorListener(private val fragment: RemoveBackgroundMainEditorFragment) : (Bitmap?) -> Unit {
    override fun invoke(mask: Bitmap?) {
        if (mask == null) return
        val viewModel = fragment.getEditorViewModel()
        viewModel.viewModelScope.launch { viewModel.generateBitmapForEditBackground(mask) }
    }
}

/** Runs the crop action with the edited mask in the view model's scope. */
fun RemoveBackgroundEditorViewModel.launchCropAction(mask: Bitmap) {
    viewModelScope.launch { onCropAction(mask) }
}

/** Redo: brush strokes first, then the editor history, the reverse of undo. */
fun RemoveBackgroundMainEditorFragment.redo() {
    val brushView = binding?.vSnapPad?.binding?.brushImageView ?: return
    if (brushView.undoneStrokes.isNotEmpty()) {
        brushView.strokes.add(brushView.undoneStrokes.pop())
        brushView.invalidate()
        brushView.onBrushChange?.invoke(brushView.strokes, brushView.undoneStrokes)
        return
    }
    val viewModel = getEditorViewModel()
    if (viewModel.history.redoStack.isEmpty()) return
    val current = viewModel.createSnapshot(false)
    val snapshot = viewModel.history.redoStack.pop()
    viewModel.history.undoStack.add(current)
    restoreSnapshot(snapshot)
}
