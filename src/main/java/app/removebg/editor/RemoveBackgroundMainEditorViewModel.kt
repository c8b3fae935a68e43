/*
 * Holds the background-removal editor's state: the image, the mask, their file paths and the crop
 * rectangle in uiState, a loading marker in progressState, and saved paths in resultPath and
 * cropState. Brush strokes live in undoStack and redoStack, while whole image changes are kept as
 * snapshots in history. Both applyRawBitmapsAndExtendedPaths and resetBitmaps restart the brush
 * stacks whenever the image is replaced. Bitmap work runs on Dispatchers.IO between
 * markProgressStarted and clearProgressState.
 */
package app.removebg.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.network.ApiService
import app.remote.BitmapHandler
import app.remote.RemoveBackgroundRepository
import app.remote.createMaskedBitmap
import app.remote.saveToGallery
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.repository.SubscriptionRepository
import state.EditorEvent
import state.EditorResultState

class RemoveBackgroundEditorViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService,
    val removeBackgroundRepository: RemoveBackgroundRepository
): BaseViewModel(context, call, bitmapHandler, subscriptionRepository) {
    private val _uiState = MutableStateFlow(RemoveBackgroundEditorState())
    val uiState = _uiState
    /**
     * Null means no work is running; markProgressStarted sets a Loading value and
     * clearProgressState resets it to null.
     */
    private val _progress = MutableStateFlow<EditorResultState.Loading?>(null)
    val progressState get() = _progress
    /**
     * Path that onCropAction reads to load the bitmap it crops; when it is null, the incoming
     * bitmap is saved unchanged instead.
     */
    var savedImagePath: String? = null
    var undoStack: Stack<BrushStroke>? = null
    var redoStack: Stack<BrushStroke>? = null
    val resultPath = MutableStateFlow<String?>(null)
    val cropState = MutableStateFlow<String?>(null)
    @JvmField
    val history = EditorHistory()

    /**
     * Passed to emitError along with the error code; generateBitmapForEditBackground uses Idle and
     * the gallery save uses Pending.
     */
    sealed class EditorAction: EditorEvent {
        data object Idle: EditorAction()
        data object Pending : EditorAction()
    }

    /**
     * These three return the same flows as resultPath, cropState and progressState.
     */
    val errorMessage get() = resultPath
    val shareUrl get() = cropState
    val savedResult get() = _progress

    fun clearProgressState() {
        _progress.update { null }
    }

    fun markProgressStarted() {
        _progress.update { EditorResultState.Loading() }
    }

    // true carries over only the redo stack, false only the undo stack
    fun createSnapshot(clearAll: Boolean): EditorHistory.Snapshot {
        val currentUndo = undoStack
        val currentRedo = redoStack
        val state = _uiState.value
        // Null paths become empty strings, so a snapshot taken before any file was saved holds ""
        // rather than null.
        return EditorHistory.Snapshot(
            brushUndo = if (clearAll) Stack() else (currentUndo ?: Stack()),
            brushRedo = if (clearAll) (currentRedo ?: Stack()) else Stack(),
            outputPath = state.outputPath.orEmpty(),
            maskPath = state.maskPath.orEmpty(),
            cropRect = state.cropRect
        )
    }

    fun removeBackgroundWithMaskAndSaveBitmapToGallery(maskBitmap: Bitmap) {
        viewModelScope.launch {
            val src = _uiState.value.bitmap
            if (src == null) return@launch
            markProgressStarted()
            val maskedBitmap = withContext(Dispatchers.IO) {
                removeBackgroundRepository.createMaskedBitmap(src, maskBitmap)
            }
            if (maskedBitmap == null) {
                clearProgressState()
                emitError(1400, EditorAction.Pending)
                return@launch
            }
            val saved = withContext(Dispatchers.IO) {
                removeBackgroundRepository.saveToGallery(maskedBitmap, Bitmap.CompressFormat.PNG)
            }
            // A failed save still falls through to recycle both bitmaps and clear progress; a
            // successful one stores the result and marks the state as saved.
            if (saved == null) emitError(1400, EditorAction.Pending) else _uiState.update {
                it.copy(
                    savedImage = saved,
                    isSaved = true
                )
            }
            maskedBitmap.recycle()
            maskBitmap.recycle()
            clearProgressState()
        }
    }

    fun saveMaskedBitmapToGallery(maskBitmap: Bitmap) = removeBackgroundWithMaskAndSaveBitmapToGallery(maskBitmap)

    /** Shows [bitmap] (kept in [path]) as the image being edited. */
    fun setResultBitmap(bitmap: Bitmap, path: String?) {
        _uiState.update { it.copy(bitmap = bitmap, outputPath = path) }
    }

    /** Shows [bitmap] (kept in [path]) as the mask being edited. */
    fun setMaskBitmap(bitmap: Bitmap, path: String?) {
        _uiState.update { it.copy(mask = bitmap, maskPath = path) }
    }

    fun setCropRect(rect: Rect?) {
        _uiState.update { it.copy(cropRect = rect) }
    }

    /**
     * A new image and mask from an edit (crop, reset): the state before it goes onto the history,
     * the brush strokes start over.
     */
    fun applyRawBitmapsAndExtendedPaths(bitmap: Bitmap?, maskBitmap: Bitmap?, resultPath: String?, savedPath: String?, cropRect: Rect?) {
        // The snapshot must be taken before the stacks are replaced and uiState is updated, so
        // that it records the old paths, crop and strokes. Passing false keeps the current brush
        // undo stack and an empty redo stack.
        history.undoStack.push(createSnapshot(false))
        // A new edit drops any snapshots that could otherwise have been redone.
        history.redoStack.clear()
        undoStack = Stack()
        redoStack = Stack()
        _uiState.update { it.copy(bitmap = bitmap, mask = maskBitmap, outputPath = resultPath, maskPath = savedPath, cropRect = cropRect) }
    }

    /** The image and mask as first loaded, with no history. */
    fun resetBitmaps(bitmap: Bitmap?, maskBitmap: Bitmap?, resultPath: String?, savedPath: String?) {
        // Unlike applyRawBitmapsAndExtendedPaths, nothing is pushed here, so undo cannot go back
        // past this point, and the crop rectangle is cleared.
        history.undoStack.clear()
        history.redoStack.clear()
        undoStack = Stack()
        redoStack = Stack()
        _uiState.update { it.copy(bitmap = bitmap, mask = maskBitmap, outputPath = resultPath, maskPath = savedPath, cropRect = null) }
    }
}
