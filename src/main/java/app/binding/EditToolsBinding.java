/*
 * Keeps the views of the editing tool strip in final fields set once by the constructor. These are
 * eraser and hand buttons, a brush row and an AI-detect row, a size slider, and a detected-objects
 * panel with its title and count text. No root view is held.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

/**
 * Views of edit_tools_layout. manualModeView is the brush slider row and autoAiModeView the
 * detected-objects row, the names other callers use.
 */
public final class EditToolsBinding {
    public final ImageButton btnEraser;
    public final ImageButton btnHand;
    public final AppCompatImageView imgAIDetect;
    public final ImageView imgBrush;
    public final Slider slider;
    public final TextView tvAutoAI;
    public final TextView tvBrush;
    public final TextView tvDetectedObject;
    public final TextView tvDetectedObjectCount;
    public final LinearLayout vBrush;
    public final LinearLayout vDetectAI;
    public final ConstraintLayout vDetectedObjects;
    public final ConstraintLayout vSlider;
    /**
     * manualModeView and autoAiModeView are not parameters. The constructor sets them to vSlider
     * and vDetectedObjects, so showing or hiding a mode through an alias changes that same view.
     */
    public final ConstraintLayout manualModeView;
    public final ConstraintLayout autoAiModeView;

    /**
     * Thirteen views are stored unchecked, and a null vSlider or vDetectedObjects also leaves its
     * alias null.
     */
    public EditToolsBinding(ImageButton btnEraser, ImageButton btnHand, AppCompatImageView imgAIDetect, ImageView imgBrush,
            Slider slider, TextView tvAutoAI, TextView tvBrush, TextView tvDetectedObject, TextView tvDetectedObjectCount,
            LinearLayout vBrush, LinearLayout vDetectAI, ConstraintLayout vDetectedObjects, ConstraintLayout vSlider) {
        this.btnEraser = btnEraser;
        this.btnHand = btnHand;
        this.imgAIDetect = imgAIDetect;
        this.imgBrush = imgBrush;
        this.slider = slider;
        this.tvAutoAI = tvAutoAI;
        this.tvBrush = tvBrush;
        this.tvDetectedObject = tvDetectedObject;
        this.tvDetectedObjectCount = tvDetectedObjectCount;
        this.vBrush = vBrush;
        this.vDetectAI = vDetectAI;
        this.vDetectedObjects = vDetectedObjects;
        this.vSlider = vSlider;
        this.manualModeView = vSlider;
        this.autoAiModeView = vDetectedObjects;
    }
}
