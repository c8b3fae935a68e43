package editor

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import app.removebg.editor.BrushMode
import app.removebg.editor.BrushStroke
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import kotlinx.coroutines.flow.update
import model.LoadState
import java.util.Stack

/*
 * The brush editor screen's listeners; each hands its event to the fragment.
 */

/** Back: leave at once when saved, else ask first. */
class BackPressCallback(private val fragment: RemoveBackgroundMainEditorFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.handleBackPress()
    }
}

/** Compare: while the button is held, the original image shows without the brush edits. */
class StrokeTouchListener(private val fragment: RemoveBackgroundMainEditorFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val editor = fragment.binding?.vSnapPad ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                v.isPressed = true
                editor.binding.brushImageView.isVisible = false
                editor.binding.imgOriginal.isVisible = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.isPressed = false
                editor.binding.imgOriginal.isVisible = false
                editor.binding.brushImageView.isVisible = true
            }
        }
        return true
    }
}

/** Erase and restore tabs: the tab's position is the brush mode. */
class TabSelectedListener(private val fragment: RemoveBackgroundMainEditorFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val mode = BrushMode.entries.getOrNull(tab.position) ?: return
        fragment.getEditorViewModel().uiState.update { it.copy(brushMode = mode) }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}

/** Brush size slider. */
class BrushChangeListener(private val fragment: RemoveBackgroundMainEditorFragment) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        fragment.setBrushSize(value.toInt())
    }
}

/** The brush size indicator shows only while the slider is held. */
class CategoryListener(private val fragment: RemoveBackgroundMainEditorFragment) : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {
        fragment.binding?.brushSize?.isVisible = true
    }

    override fun onStopTrackingTouch(slider: Slider) {
        fragment.binding?.brushSize?.isVisible = false
    }
}

/** Keeps the view's stroke stacks in the view model, so they outlive the view, and updates undo and redo. */
class BrushUpdateListener(private val fragment: RemoveBackgroundMainEditorFragment) : (Stack<BrushStroke>, Stack<BrushStroke>) -> Unit {
    override fun invoke(undo: Stack<BrushStroke>, redo: Stack<BrushStroke>) {
        fragment.getEditorViewModel().undoStack = undo
        fragment.getEditorViewModel().redoStack = redo
        if (fragment.binding != null) fragment.updateUndoRedoButtons()
    }
}

/** The error dialog's retry repeats the server call. */
class RetryDialogCallback(
    private val fragment: RemoveBackgroundMainEditorFragment,
    private val state: LoadState
) : () -> Unit {
    override fun invoke() {
        fragment.getRemoveBgViewModel().retry()
    }
}
