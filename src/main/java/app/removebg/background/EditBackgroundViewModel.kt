/*
 * Holds the background editor's state in one MutableStateFlow: the selected background as a
 * category plus a colour code or photo url, the opacity and blur slider values, and the tabs,
 * which start loading when the view model is built. Selections and final slider values are saved
 * as HistoryParams on undoStack, skipping a snapshot equal to the top one, and historyVersion
 * publishes the stack size. Saving draws editBitmap over a colour or photo background through the
 * repository, picks PNG or JPEG, writes to the gallery and reports a result or error 1400.
 * onCleared recycles editBitmap and deletes the temp file.
 */
package app.removebg.background

import app.remote.applyColorBackground
import ixvelio.app.remove.data.PhotoBackground
import app.remote.applyPhotoBackground
import app.remote.saveBitmapToGallery
import app.removebg.background.BackgroundItem as BackgroundCategory
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.network.ApiService
import app.remote.BitmapHandler
import app.remote.RemoveBackgroundRepository
import java.io.File
import java.util.Stack
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ixvelio.app.remove.repository.SubscriptionRepository
import state.EditorEvent
import state.EditorResultState

class EditBackgroundViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService,
    val removeBackgroundRepository: RemoveBackgroundRepository
) : BaseViewModel(context, call, bitmapHandler, subscriptionRepository) {

    /**
     * Deleted in onCleared if the file still exists; null means there is nothing to delete.
     */
    var tempFilePath: String? = null
    private val _uiState = MutableStateFlow(EditBackgroundUiModel())
    /**
     * Returns the same mutable flow as state, not a read-only view, so writes through either name
     * reach the same state.
     */
    val uiState get() = _uiState

    /** The state, under the name the screen's helpers read. */
    @JvmField
    val state = _uiState
    val repository get() = removeBackgroundRepository

    /**
     * Snapshots with the newest on top; only pushHistory adds to it here.
     */
    @JvmField
    val undoStack = Stack<HistoryParams>()
    @JvmField
    val redoStack = Stack<HistoryParams>()
    /**
     * Set to undoStack's size after each push; because a push always grows the stack, every push
     * emits a new value.
     */
    val historyVersion = MutableStateFlow(0)
    init {
        // Runs once per view model instance, on construction.
        viewModelScope.launch {
            editPhotoCollection()
        }
    }
    sealed class EditEvent : EditorEvent {
        object Dismissed : EditEvent()
    }

    /**
     * Clears only the progress indicator; saveImageResult and the popup flag are left as they are.
     */
    private fun clearTransientState() {
        _uiState.update { it.copy(progressLoading = null) }
    }

    /**
     * After recycle, editBitmap can no longer be drawn, so nothing may use this state once the
     * view model is cleared.
     */
    public override fun onCleared() {
        val currentState = _uiState.value
        currentState.editBitmap?.recycle()
        tempFilePath?.let { path ->
            val file = File(path)
            if (file.exists()) file.delete()
        }
    }

    fun pushHistory() {
        val currentState = _uiState.value
        val currentItem = currentState.selectedItemId
        val currentOpacity = currentState.opacity
        val currentBlur = currentState.blur

        // The fields are compared one by one, so selecting the same colour twice with unchanged
        // sliders leaves one entry.
        val latest = undoStack.lastOrNull()
        if (latest != null) {
            // if latest state same as current state, don't push
            if (latest.selectedItemId?.first == currentItem?.first
                && latest.selectedItemId?.second == currentItem?.second
                && latest.opacity == currentOpacity
                && latest.blur == currentBlur) {
                return
            }
        }

        undoStack.add(
            HistoryParams(
                selectedItemId = currentItem,
                opacity = currentOpacity,
                blur = currentBlur
            )
        )

        // publish the new undo stack size
        historyVersion.update { undoStack.size }

    }

    /**
     * The blur coroutine from the latest non-final slider change; each new change cancels it
     * before starting another.
     */
    private var pendingJob: Job? = null

    fun saveImageToGallery() {
        viewModelScope.launch {
            // A save needs editBitmap and a selection with a category; if any is missing it
            // returns before progress is shown.
            val originalBitmap = _uiState.value.editBitmap ?: return@launch
            val bgCategory = _uiState.value.selectedItemId?.first ?: return@launch
            // For a Color category this is a colour code, otherwise the photo's url.
            val colorCode = _uiState.value.selectedItemId?.second ?: return@launch

            _uiState.update {
                it.copy(
                    progressLoading = EditorResultState.Loading(0)
                )
            }

            // Colour fills use the opacity value; every other category is treated as a photo and
            // uses blur.
            val finalBitmap = if (bgCategory is BackgroundCategory.Color) {
                // Write fill bg

                val opacity = _uiState.value.opacity
                removeBackgroundRepository.applyColorBackground(originalBitmap, colorCode, opacity)
            } else {
                // Photo bg
                val blur = _uiState.value.blur
                removeBackgroundRepository.applyPhotoBackground(colorCode, originalBitmap, blur)
            }

            // On a failed composite, progress is cleared first and then error 1400 ends with
            // Dismissed.
            if (finalBitmap == null) {
                clearTransientState()
                emitError(code = 1400, event = EditEvent.Dismissed)
                return@launch
            }

            // Transparent or translucent color fills are saved as PNG to keep alpha
            val saveFormat = if (bgCategory is BackgroundCategory.Color &&
                (Color.parseColor(colorCode) == Color.TRANSPARENT || _uiState.value.opacity < 100f)) {
                Bitmap.CompressFormat.PNG
            } else {
                Bitmap.CompressFormat.JPEG
            }

            val ok = removeBackgroundRepository.saveBitmapToGallery(finalBitmap, saveFormat)

            if (ok != null) {
                _uiState.update {
                    it.copy(
                        progressLoading = null,
                        saveImageResult = ok,
                        shouldShowSaveImagePopup = true
                    )
                }
            } else {
                // Here the error is emitted before progress is cleared, the reverse of the order
                // at the failed composite.
                emitError(code = 1400, event = EditEvent.Dismissed)
                clearTransientState()
            }

            // Only the composite is recycled; editBitmap stays usable, so the image can be saved
            // again.
            finalBitmap.recycle()
        }
    }

    data class HistoryParams(
        val selectedItemId: Pair<BackgroundCategory?, String>?,
        val opacity: Float,
        val blur: Float
    )

    fun selectItem(bgCategory: BackgroundCategory?, item: String) {
        _uiState.update { it.copy(selectedItemId = bgCategory to item) }
        pushHistory()
    }

    /**
     * One slider drives opacity for a colour selection and blur otherwise, even with nothing
     * selected. Opacity is written at once. For blur, each call cancels the previous pending job
     * and starts a new delayed update; a final call cancels the job it just started and writes
     * blur directly. Only final calls push history, so one drag gives one undo entry.
     */
    fun applyAdjustment(value: Float, isFinal: Boolean) {
        val selectedBgCategory = _uiState.value.selectedItemId?.first
        if (selectedBgCategory is BackgroundCategory.Color) {
            _uiState.update { it.copy(opacity = value) }
        } else {
            pendingJob?.cancel()
            pendingJob = viewModelScope.launch {
                applyAdjustmentCollection(value)
            }
            if (isFinal) { pendingJob?.cancel(); _uiState.update { it.copy(blur = value) } }
        }

        if(isFinal) {
            pushHistory()
        }
    }


    /** The background tabs: the preset colours and uploads first, then the server's photos. */
    suspend fun editPhotoCollection() = BackgroundTemplatesLoader(this).load()

    /** A blur value, written after a short pause so that only the latest of a quick run counts. */
    suspend fun applyAdjustmentCollection(value: Float) = BlurUpdateTask(this, value).run()

    fun updateSliderValue(value: Float, isFinal: Boolean) = applyAdjustment(value, isFinal)

    fun downloadImage() = saveImageToGallery()

    /** A photo picked by the user: added to the upload tab and selected there. */
    fun addLocalPhoto(url: String) {
        // Nothing changes until the tabs are loaded and one of them is a Photo tab with
        // isLocalPhoto set.
        val types = _uiState.value.backgroundTypes ?: return
        val uploads = types.filterIsInstance<BackgroundCategory.Photo>().firstOrNull { it.isLocalPhoto } ?: return
        val photo = PhotoBackground(null, null, url, url, true)
        val updated = BackgroundCategory.Photo(uploads.photoName, uploads.backgrounds + photo, true)
        // Swapped by identity, so only the upload tab object is replaced; indexOf then uses
        // equality and returns the first equal tab.
        val newTypes = types.map { if (it === uploads) updated else it }
        _uiState.update {
            it.copy(backgroundTypes = newTypes, selectedTabIndex = newTypes.indexOf(updated), selectedItemId = updated to url)
        }
        pushHistory()
    }

    /** After a rewarded ad, the save goes ahead. */
    fun onAdRewarded() = saveImageToGallery()
}
