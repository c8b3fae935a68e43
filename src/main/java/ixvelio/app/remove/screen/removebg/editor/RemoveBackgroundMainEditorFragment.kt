/*
 * Hosts the background-removal editor screen. It binds the editor layout and wires its buttons,
 * tabs, slider and drawing pad to listener objects built with this fragment. It also keeps the
 * editor view model in step with the shared background-removal view model. In onCreate a coroutine
 * collects the shared UI state and pushes bitmaps, paths and crop into the editor view model,
 * choosing an edit-apply, reset or plain sync branch. The binding exists only between onCreateView
 * and onDestroyView, so each non-null assertion assumes the call arrives while the view is alive.
 */
package ixvelio.app.remove.screen.removebg.editor

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.removebg.app.R
import app.click.DialogActionClickListener
import app.click.SheetActionClickListener
import app.handlers.PremiumClickListener
import app.handlers.TutorialClickListener
import app.listeners.ViewClickDispatcher
import app.base.BaseActivity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import databinding.CustomTabLayoutBinding
import app.binding.EditorBinding
import editor.BackPressCallback
import editor.BrushChangeListener
import editor.BrushUpdateListener
import editor.CategoryListener
import app.removebg.editor.CountCollector
import app.removebg.editor.EditorHistory
import app.removebg.editor.ErrorCollector
import app.removebg.editor.observeErrorsAltCoroutine
import app.removebg.editor.observeErrorsCoroutine
import app.removebg.editor.redo
import app.removebg.editor.RemoveBackgroundEditorViewModel
import editor.RetryDialogCallback
import app.removebg.editor.ShareUrlCollector
import editor.StrokeTouchListener
import editor.TabSelectedListener
import app.removebg.editor.UiStateCollector
import extensions.collectOnStart
import state.DialogResult
import state.EditorResultState
import state.EditorEvent
import model.LoadState
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import removebg.RemoveBackgroundViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Stack

class RemoveBackgroundMainEditorFragment : Fragment() {

    /**
     * JvmName renames the generated getter so its JVM signature does not clash with the explicit
     * getEditorViewModel() further down; Koin scopes this view model to the fragment.
     */
    @get:JvmName("editorViewModelProperty")
    val editorViewModel: RemoveBackgroundEditorViewModel by viewModel()
    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the host activity and shared
     * with other fragments there; the getter is renamed for the same clash reason.
     */
    @get:JvmName("removeBgViewModelProperty")
    val removeBgViewModel: RemoveBackgroundViewModel by sharedViewModel()

    /**
     * Nullable so the view tree can be released in onDestroyView.
     */
    @JvmField
    var binding: EditorBinding? = null

    /* ---------- Lifecycle ---------- */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates without attaching to the container, since the fragment manager adds the root
        // itself.
        return EditorBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old views be collected while the fragment instance lives
        // on.
        binding = null
    }

    /**
     * Registered in a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires; the returned intent's data URI, possibly null, goes to
     * result().
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result(it.data?.data) }

    /** The download sheet's pro choice opens the premium plans through this launcher. */
    fun getImagePickerLauncher(): ActivityResultLauncher<Intent> = imagePickerLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in the fragment's lifecycleScope rather than the view's, so syncing continues while
        // no view exists; that is why binding is only used with safe calls here.
        lifecycleScope.launch {
            // collectLatest cancels an unfinished block as soon as a newer state arrives.
            removeBgViewModel.uiState.collectLatest { state ->
                getEditorViewModel().progressState.update { state.progressState as? EditorResultState.Loading }
                // A null path leaves the previously saved path unchanged.
                state.imagePath?.let {
                    getEditorViewModel().savedImagePath = it
                }
                //Sync
                if (state.pendingEdit) {
                    // Bitmaps, paths and crop are applied together, after which the pad is handed
                    // the editor view model's stacks.
                    getEditorViewModel().applyRawBitmapsAndExtendedPaths(
                        bitmap = state.bitmap,
                        maskBitmap = state.maskBitmap,
                        resultPath = state.resultPath,
                        savedPath = state.savedPath,
                        cropRect = state.cropRect
                    )
                    // Clearing the flag emits a new state, so the collector runs again and takes
                    // the plain sync branch; without it every later emission would re-apply the
                    // same edit.
                    // The strokes were applied into the new mask, so the view starts from the view model's new stacks.
                    binding?.vSnapPad?.setUndoRedoStacks(getEditorViewModel().undoStack ?: Stack(), getEditorViewModel().redoStack ?: Stack())
                    removeBgViewModel.uiState.update { it.copy(isMaskEdited = false) }
                } else if (state.pendingReset) {
                    // Reset passes no crop rect, and the pad then gets fresh empty stacks so no
                    // earlier stroke can be undone onto the new image.
                    getEditorViewModel().resetBitmaps(
                        bitmap = state.bitmap,
                        maskBitmap = state.maskBitmap,
                        resultPath = state.resultPath,
                        savedPath = state.savedPath
                    )
                    binding?.vSnapPad?.setUndoRedoStacks(Stack(), Stack())
                    removeBgViewModel.uiState.update { it.copy(isResultReady = false) }
                } else {
                    // Each bitmap is pushed only when present, so a null keeps the editor's
                    // current one, while the crop rect is always forwarded, null included.
                    state.bitmap?.let {
                        getEditorViewModel().setResultBitmap(it, state.resultPath)
                    }
                    state.maskBitmap?.let {
                        getEditorViewModel().setMaskBitmap(it, state.savedPath)
                    }
                    getEditorViewModel().setCropRect(state.cropRect)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle owner, so the callback is removed with the view and added
        // again for the next one.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, BackPressCallback(this)
        )


        // Listeners
        binding!!.back.setOnClickListener {
            // Sends the toolbar back button through the dispatcher, so it takes the same path as
            // system back.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding!!.save.setOnClickListener(ViewClickDispatcher(6, this))
        binding!!.undo.setOnClickListener(TutorialClickListener(6, this))
        binding!!.redo.setOnClickListener { redo() }
        binding!!.preview.setOnTouchListener(StrokeTouchListener(this))
        binding!!.btnRefresh.setOnClickListener(DialogActionClickListener(5, this))
        binding!!.btnCrop.setOnClickListener(SheetActionClickListener(7, this))

        // Restore the stacks kept by the view model, or start empty
        val undo = getEditorViewModel().undoStack ?: Stack()
        val redo = getEditorViewModel().redoStack ?: Stack()
        binding!!.vSnapPad.setUndoRedoStacks(undo, redo)
        // Runs after the stacks are set, because enablement reads the pad's strokes as well as the
        // history.
        updateUndoRedoButtons()

        binding!!.apply {
            // Custom views go on tabs the layout already has; a missing index gives null and is
            // skipped.
            tabLayout.getTabAt(0)?.customView =
                createTabView(R.drawable.ic_eraser, getString(R.string.remove_background_subtitle_erase))
            tabLayout.getTabAt(1)?.customView =
                createTabView(R.drawable.ic_revert, getString(R.string.remove_background_subtitle_restore))
            tabLayout.addOnTabSelectedListener(TabSelectedListener(this@RemoveBackgroundMainEditorFragment))
            // Select the tab of the current brush mode
            tabLayout.getTabAt(getEditorViewModel().uiState.value.brushMode.ordinal)?.select()
            slider.addOnChangeListener(BrushChangeListener(this@RemoveBackgroundMainEditorFragment))
            slider.addOnSliderTouchListener(CategoryListener(this@RemoveBackgroundMainEditorFragment))

            // The brush-size preview circle starts hidden.
            brushSize.visibility = View.GONE
            vSnapPad.setOnBrushChangeListener(BrushUpdateListener(this@RemoveBackgroundMainEditorFragment))
            vSnapPad.setMiniMapView(minimap)
            editBackground.setOnClickListener(PremiumClickListener(8, this@RemoveBackgroundMainEditorFragment))
        }

        // Observe VMs

        collectOnStart { UiStateCollector(this@RemoveBackgroundMainEditorFragment).collect() }
        collectOnStart { CountCollector(this, this@RemoveBackgroundMainEditorFragment).collect() }
        collectOnStart { ErrorCollector(this@RemoveBackgroundMainEditorFragment).collect() }
        collectOnStart { ShareUrlCollector(this@RemoveBackgroundMainEditorFragment).collect() }
        collectOnStart { observeErrorsCoroutine() }
        collectOnStart { observeErrorsAltCoroutine() }
    }

    /**
     * Inflated with no parent, so the root TextView is returned unattached for the tab to adopt;
     * the icon sits in the left slot at its intrinsic size, and the zeros leave the other slots
     * empty.
     */
    fun createTabView(@DrawableRes icon: Int, text: String): TextView {
        val binding = CustomTabLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        binding.root.text = text
        binding.root.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        return binding.root
    }

    /**
     * A null URI, from a cancelled pick or a result without data, is ignored.
     */
    fun result(uri: Uri?) {
        if (uri == null) {
            // user cancelled
        } else {
            removeBgViewModel.removeBackground(uri)
        }
    }

    /**
     * An error event retries on the shared view model; a pending editor action exports the pad's
     * mask asynchronously and saves to the gallery only if the export produced a bitmap; every
     * other event is ignored.
     */
    fun handleEvent(event: EditorEvent) {
        when (event) {
            is RemoveBackgroundViewModel.BackgroundEvent.ErrorEvent -> {
                removeBgViewModel.retry()
            }

            is RemoveBackgroundEditorViewModel.EditorAction.Pending -> {
                binding!!.vSnapPad.exportMaskBitmap { mask ->
                    if (mask != null) {
                        getEditorViewModel().saveMaskedBitmapToGallery(mask)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * An error shows the dialog and also puts up a blocking overlay and a retry button that calls
     * retry on the shared view model; any other state hides both.
     */
    fun renderLoadState(state: LoadState) {
        if (state is LoadState.Error) {
            (activity as? BaseActivity)?.showErrorDialog(state.title, state.message) { _ -> RetryDialogCallback(this, state).invoke() }
            binding!!.blockView.visibility = View.VISIBLE
            binding!!.btnRetry.apply {
                visibility = View.VISIBLE
                setOnClickListener { removeBgViewModel.retry() }
            }
        } else {
            binding!!.btnRetry.visibility = View.GONE
            binding!!.blockView.visibility = View.GONE
        }
    }


    /* ---------- Helpers ---------- */

    fun handleBackPress() {
        // The flag is true when no saved result exists: then leaving needs confirmation, while a
        // present saved result finishes the activity at once.
        val finish = getEditorViewModel().uiState.value.savedResult == null
        if (!finish) activity?.finish()
        else (activity as? BaseActivity)?.showConfirmDialog(
            message = getString(R.string.popup_back_body),
            onPrimary = { activity?.finish() },
            onSecondary = NoOpAction,

            )
    }

    /**
     * Writes the snapshot's output path, mask path and crop into the shared state with the
     * mask-edited flag cleared, then gives the pad the snapshot's own brush stacks.
     */
    fun restoreSnapshot(snapshot: EditorHistory.Snapshot) {
        getRemoveBgViewModel().updateEditingBitmaps(
            snapshot.outputPath,
            snapshot.maskPath,
            snapshot.cropRect,
            isMaskEdited = false
        )
        binding!!.vSnapPad.setUndoRedoStacks(
            snapshot.brushUndo,
            snapshot.brushRedo
        )
    }
    /**
     * Sizes the preview circle to newSize as its diameter, then gives the pad the raw size and the
     * brush view a zoom-adjusted radius: for newSize 80 at zoom 2 the brush view gets 80 / 2 / 2 =
     * 20 and zoomScale 2.
     */
    fun setBrushSize(newSize: Int) {
        // Update UI circle
        val params = binding!!.brushSize.layoutParams as ConstraintLayout.LayoutParams
        params.width = newSize
        params.height = newSize
        binding!!.brushSize.layoutParams = params

        // Update the editor view
        binding!!.vSnapPad.brushSize = newSize.toFloat()
        // Brush radius in image space follows the current zoom
        val zoom = binding!!.vSnapPad.engine.realZoom
        binding!!.vSnapPad.binding.brushView.brushSize = newSize.toFloat() / zoom / 2
        binding!!.vSnapPad.binding.brushView.zoomScale = zoom
    }
    fun updateUndoRedoButtons() {
        // Undo is enabled when the pad has strokes or the history holds undo entries; redo
        // likewise checks undone strokes or the history's redo stack.
        val hasMasked = binding!!.vSnapPad.binding.brushView.strokes.isNotEmpty() || getEditorViewModel().history.undoStack.isNotEmpty()
        binding!!.undo.isEnabled = hasMasked

        val hasRedo = binding!!.vSnapPad.binding.brushView.undoneStrokes.isNotEmpty() || getEditorViewModel().history.redoStack.isNotEmpty()
        binding!!.redo.isEnabled = hasRedo
    }

    /**
     * Explicit accessors, since the properties' own getters carry the JvmName overrides.
     */
    fun getRemoveBgViewModel(): RemoveBackgroundViewModel {
        return removeBgViewModel
    }

    fun getEditorViewModel(): RemoveBackgroundEditorViewModel {
        return editorViewModel
    }


    /**
     * A shared do-nothing callback, passed as the confirm dialog's secondary action in
     * handleBackPress.
     */
    internal object NoOpAction : () -> Unit{
        override fun invoke() {

        }
    }


    /** A view model's error: the error dialog, whose retry repeats the failed action. */
    fun handleError(error: DialogResult) {
        // Only Error results open the dialog; its callback dismisses the dialog when given one and
        // resends the carried event through handleEvent, so the same when branches decide the
        // retry.
        if (error is DialogResult.Error) {
            (activity as? BaseActivity)?.showErrorDialog(error.type, error.message) { it?.dismiss(); handleEvent(error.event) }
        }
    }

    companion object {
        /**
         * JvmField exposes this as a plain static field to Java callers instead of through a
         * getter.
         */
        @JvmField
        val defaultIndex = 0
    }
}
