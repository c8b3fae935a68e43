/*
 * A toolbar that switches between brush and auto-AI editing and shows a brush-size slider, hand
 * and eraser buttons, and a detected-object count. The constructor binds the child views, attaches
 * listener objects, and then sets the initial look in a fixed order. State lives in mode, which
 * only setMode changes, and in paintMode, where 1 highlights the hand button and 2 the eraser. The
 * visibility of the count view is derived from the count text itself, so setDetectedObjectCount
 * has to run before updateDetectViews can give a correct result. selectAiDetect is the only method
 * here that invokes a callback. The other callbacks are only stored for outside code.
 */
package ixvelio.app.remove.customview;

import app.helper.ViewBindingHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;
import com.removebg.app.R;

import app.listeners.ButtonClickListener;
import viewlisteners.EraserClickListener;
import viewlisteners.SliderChangeListener;
import viewlisteners.SliderTouchListener;

import app.handlers.MiscClickListener;
import app.handlers.PremiumClickListener;
import app.handlers.TutorialClickListener;

import app.binding.EditToolsBinding;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.Unit;

public final class EditToolsView extends ConstraintLayout {
    public static final int DEFAULT_STYLE = 0;
    public EditToolsBinding binding;
    /**
     * Starts as BRUSH. Only setMode changes it, and updateActivatedButtons reads it; selecting AI
     * detect reports AUTO_AI through onModeChanged but leaves this field as it is.
     */
    public EditMode mode;
    /**
     * Interpreted only by updateActivatedButtons: 1 activates the hand button and 2 activates the
     * eraser. showBrushMode resets it to 1.
     */
    public int paintMode;
    public Function0<Unit> onBrushTutorialClose;
    public Function0<Unit> onObjectDetect;
    /**
     * The only callback this class invokes itself, from selectAiDetect. The other function fields
     * are only stored and returned.
     */
    public Function1<? super EditMode, Unit> onModeChanged;
    public Function2<? super Boolean, ? super Integer, Unit> onBrushSizeChanged;
    public Function1<? super Boolean, Unit> onEraserModeChanged;

    public EditToolsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.mode = EditMode.BRUSH;
        this.paintMode = 1;
        // The layout is inflated detached and then added, so every lookup below searches under
        // this inflated root.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.edit_tools_layout, this, false);
        addView(view);
        // Id of the view currently looked up, reported if it is missing
        int missingId = R.id.btnEraser;
        // As each view is found, missingId moves on to the next id. If a lookup returns null, the
        // throw after the nested checks names that view.
        ImageButton btnEraser = (ImageButton) ViewBindingHelper.findChildViewById(view, R.id.btnEraser);
        if (btnEraser != null) {
            missingId = R.id.btnHand;
            ImageButton btnHand = (ImageButton) ViewBindingHelper.findChildViewById(view, R.id.btnHand);
            if (btnHand != null) {
                missingId = R.id.imgAIDetect;
                AppCompatImageView imgAIDetect = (AppCompatImageView) ViewBindingHelper.findChildViewById(view, R.id.imgAIDetect);
                if (imgAIDetect != null) {
                    missingId = R.id.imgBrush;
                    ImageView imgBrush = (ImageView) ViewBindingHelper.findChildViewById(view, R.id.imgBrush);
                    if (imgBrush != null) {
                        missingId = R.id.imgDetectedObject;
                        // imgDetectedObject and ivSelectObjects only have to exist. They are not
                        // kept in the binding.
                        if ((ImageView) ViewBindingHelper.findChildViewById(view, R.id.imgDetectedObject) != null) {
                            missingId = R.id.ivSelectObjects;
                            if ((ImageView) ViewBindingHelper.findChildViewById(view, R.id.ivSelectObjects) != null) {
                                missingId = R.id.slider;
                                Slider slider = (Slider) ViewBindingHelper.findChildViewById(view, R.id.slider);
                                if (slider != null) {
                                    missingId = R.id.tvAutoAI;
                                    TextView tvAutoAI = (TextView) ViewBindingHelper.findChildViewById(view, R.id.tvAutoAI);
                                    if (tvAutoAI != null) {
                                        missingId = R.id.tvBrush;
                                        TextView tvBrush = (TextView) ViewBindingHelper.findChildViewById(view, R.id.tvBrush);
                                        if (tvBrush != null) {
                                            missingId = R.id.tvDetectedObject;
                                            TextView tvDetectedObject = (TextView) ViewBindingHelper.findChildViewById(view,
                                                    R.id.tvDetectedObject);
                                            if (tvDetectedObject != null) {
                                                missingId = R.id.tvDetectedObjectCount;
                                                TextView tvDetectedObjectCount = (TextView) ViewBindingHelper.findChildViewById(view,
                                                        R.id.tvDetectedObjectCount);
                                                if (tvDetectedObjectCount != null) {
                                                    missingId = R.id.vBrush;
                                                    LinearLayout vBrush = (LinearLayout) ViewBindingHelper.findChildViewById(view,
                                                            R.id.vBrush);
                                                    if (vBrush != null) {
                                                        missingId = R.id.vDetectAI;
                                                        LinearLayout vDetectAI = (LinearLayout) ViewBindingHelper.findChildViewById(view,
                                                                R.id.vDetectAI);
                                                        if (vDetectAI != null) {
                                                            missingId = R.id.vDetectedObjects;
                                                            ConstraintLayout vDetectedObjects = (ConstraintLayout) ViewBindingHelper.findChildViewById(view,
                                                                    R.id.vDetectedObjects);
                                                            if (vDetectedObjects != null) {
                                                                missingId = R.id.vSlider;
                                                                ConstraintLayout vSlider = (ConstraintLayout) ViewBindingHelper.findChildViewById(view,
                                                                        R.id.vSlider);
                                                                if (vSlider != null) {
                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                    // Only the thirteen views passed here can be reached
                                                                    // later through getBinding().
                                                                    setBinding(new EditToolsBinding(btnEraser, btnHand, imgAIDetect, imgBrush,
                                                                            slider, tvAutoAI, tvBrush, tvDetectedObject, tvDetectedObjectCount, vBrush,
                                                                            vDetectAI, vDetectedObjects, vSlider));
                                                                    // Each clickable area or button gets its own
                                                                    // listener object, built with an index and this
                                                                    // view.
                                                                    getBinding().vDetectAI.setOnClickListener(new MiscClickListener(1, this));
                                                                    getBinding().vBrush.setOnClickListener(new PremiumClickListener(1, this));
                                                                    getBinding().vDetectedObjects.setOnClickListener(new ButtonClickListener(0, this));
                                                                    getBinding().btnHand.setOnClickListener(new TutorialClickListener(1, this));
                                                                    getBinding().btnEraser.setOnClickListener(new EraserClickListener(0, this));
                                                                    // The slider gets both a value-change listener and a
                                                                    // touch listener, each holding this view.
                                                                    getBinding().slider.addOnChangeListener(new SliderChangeListener(this));
                                                                    getBinding().slider.addOnSliderTouchListener(new SliderTouchListener(this));
                                                                    // Must run before showBrushMode, because
                                                                    // updateDetectViews reads the count back from
                                                                    // tvDetectedObjectCount. With the text set to "0",
                                                                    // toIntOrNull yields 0 and the count view becomes
                                                                    // GONE.
                                                                    setDetectedObjectCount(0);
                                                                    // Highlights the brush, sets paintMode to 1, hides
                                                                    // the detected-objects row and shows the slider. It
                                                                    // does not fire onModeChanged.
                                                                    showBrushMode();
                                                                    // showBrushMode does not clear the AI highlight, so
                                                                    // this call sets the AI item to its unselected look.
                                                                    deselectAiDetect();
                                                                    // With mode BRUSH and paintMode 1 at this point, the
                                                                    // hand button ends up activated and the eraser not.
                                                                    updateActivatedButtons();
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The constructor reaches this point only when one lookup returned null. The message names
        // the resource of that missing view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Returns the AI image view from the binding, typed as a plain View.
     */
    public final View getAiView() {
        AppCompatImageView imgAIDetect = getBinding().imgAIDetect;
        Intrinsics.checkNotNullExpressionValue(imgAIDetect, "binding.imgAIDetect");
        return imgAIDetect;
    }

    /**
     * Every method that touches a child view goes through here. It throws only if the binding was
     * never set, which cannot happen after the constructor has returned.
     */
    public final EditToolsBinding getBinding() {
        EditToolsBinding editToolsBinding = this.binding;
        if (editToolsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return editToolsBinding;
    }

    public final View getBrushView() {
        ImageView imgBrush = getBinding().imgBrush;
        Intrinsics.checkNotNullExpressionValue(imgBrush, "binding.imgBrush");
        return imgBrush;
    }

    public final EditMode getMode() {
        return this.mode;
    }

    /**
     * This getter and the other callback getters narrow the stored wildcard types with unchecked
     * casts.
     */
    public final Function2<Boolean, Integer, Unit> getOnBrushSizeChanged() {
        return (Function2<Boolean, Integer, Unit>) this.onBrushSizeChanged;
    }

    public final Function0<Unit> getOnBrushTutorialClose() {
        return this.onBrushTutorialClose;
    }

    public final Function1<Boolean, Unit> getOnEraserModeChanged() {
        return (Function1<Boolean, Unit>) this.onEraserModeChanged;
    }

    public final Function1<EditMode, Unit> getOnModeChanged() {
        return (Function1<EditMode, Unit>) this.onModeChanged;
    }

    public final Function0<Unit> getOnObjectDetect() {
        return this.onObjectDetect;
    }

    /**
     * Sets paintMode and the brush highlight but leaves mode and the AI item unchanged. Callers
     * that switch away from AI also need deselectAiDetect.
     */
    public final void showBrushMode() {
        this.paintMode = 1;
        getBinding().vBrush.setBackgroundResource(R.drawable.bg_selected_edit_mode);
        getBinding().imgBrush.setImageResource(R.drawable.ic_brush_enable);
        TextView textView = getBinding().tvBrush;
        Context context = getContext();
        textView.setTextColor(ContextCompat.getColor(context, R.color.cornflower_blue));
        // Passing false shows the slider and makes the detected-objects row INVISIBLE.
        updateDetectViews(false);
    }

    /**
     * Only restyles the AI item. It changes no field, no visibility and no callback.
     */
    public final void deselectAiDetect() {
        getBinding().vDetectAI.setBackgroundResource(android.R.color.transparent);
        getBinding().imgAIDetect.setImageResource(R.drawable.ic_ai_detect_disable);
        TextView textView = getBinding().tvAutoAI;
        Context context = getContext();
        textView.setTextColor(ContextCompat.getColor(context, R.color.black));
    }

    /**
     * Besides restyling the brush item, this hides the slider. paintMode is left as it is, so
     * updateActivatedButtons still reflects the last paint choice.
     */
    public final void deselectBrush() {
        getBinding().vBrush.setBackgroundResource(android.R.color.transparent);
        getBinding().imgBrush.setImageResource(R.drawable.ic_brush_disable);
        TextView textView = getBinding().tvBrush;
        Context context = getContext();
        textView.setTextColor(ContextCompat.getColor(context, R.color.black));
        View vSlider = getBinding().vSlider;
        Intrinsics.checkNotNullExpressionValue(vSlider, "binding.vSlider");
        // INVISIBLE (4) rather than GONE, so the slider keeps its space and the toolbar does not
        // shift.
        vSlider.setVisibility(4);
    }

    /**
     * Highlights AI, shows the detected-objects row, unhighlights the brush, and then reports
     * AUTO_AI. The mode field itself is not changed here.
     */
    public final void selectAiDetect() {
        getBinding().vDetectAI.setBackgroundResource(R.drawable.bg_selected_edit_mode);
        getBinding().imgAIDetect.setImageResource(R.drawable.ic_ai_detect_enable);
        TextView textView = getBinding().tvAutoAI;
        Context context = getContext();
        textView.setTextColor(ContextCompat.getColor(context, R.color.cornflower_blue));
        updateDetectViews(true);
        // This runs after updateDetectViews(true), so the slider, already hidden there, stays
        // hidden.
        deselectBrush();
        // Invoked only when a listener has been set. With none set, the switch is purely visual.
        Function1<? super EditMode, Unit> function1 = this.onModeChanged;
        if (function1 != null) {
            function1.invoke(EditMode.AUTO_AI);
        }
    }

    // In auto AI mode the detected-objects row is shown, otherwise the brush slider
    public final void updateDetectViews(boolean autoAi) {
        // 0 is VISIBLE and 4 is INVISIBLE. The row and the slider below are always given opposite
        // states.
        getBinding().vDetectedObjects.setVisibility(autoAi ? 0 : 4);
        View countView = getBinding().tvDetectedObjectCount;
        Intrinsics.checkNotNullExpressionValue(countView, "binding.tvDetectedObjectCount");
        // The count is parsed back from the text on screen. Text such as "5" gives 5, while
        // non-numeric text gives null, which is treated as 0.
        Integer count = StringsKt.toIntOrNull(getBinding().tvDetectedObjectCount.getText().toString());
        // A count of 5 shows the count view. A count of 0, a negative count or an unparsable text
        // makes it GONE.
        countView.setVisibility((count != null ? count.intValue() : 0) > 0 ? 0 : 8);
        getBinding().vSlider.setVisibility(!autoAi ? 0 : 4);
    }

    /**
     * The same as updateDetectViews, the name the editor screen uses.
     */
    public final void updateDetectedObjectsUi(boolean autoAi) {
        // Delegates directly, so both names behave the same.
        updateDetectViews(autoAi);
    }

    /**
     * The same as selectAiDetect, the name the auto-AI click uses.
     */
    public final void selectAutoAi() {
        // Delegates directly, including the onModeChanged callback.
        selectAiDetect();
    }

    public final void setBinding(EditToolsBinding editToolsBinding) {
        Intrinsics.checkNotNullParameter(editToolsBinding, "<set-?>");
        this.binding = editToolsBinding;
    }

    /**
     * Rejects null. It changes no view; call updateActivatedButtons afterwards to show the new
     * mode.
     */
    public final void setMode(EditMode editMode) {
        Intrinsics.checkNotNullParameter(editMode, "<set-?>");
        this.mode = editMode;
    }

    public final void setOnBrushSizeChanged(Function2<? super Boolean, ? super Integer, Unit> function2) {
        this.onBrushSizeChanged = function2;
    }

    public final void setOnBrushTutorialClose(Function0<Unit> function0) {
        this.onBrushTutorialClose = function0;
    }

    public final void setOnEraserModeChanged(Function1<? super Boolean, Unit> function1) {
        this.onEraserModeChanged = function1;
    }

    public final void setOnModeChanged(Function1<? super EditMode, Unit> function1) {
        this.onModeChanged = function1;
    }

    public final void setOnObjectDetect(Function0<Unit> function0) {
        this.onObjectDetect = function0;
    }

    /**
     * In NONE mode the hand button is always activated. Otherwise paintMode decides which button
     * is activated.
     */
    public final void updateActivatedButtons() {
        if (this.mode == EditMode.NONE) {
            getBinding().btnHand.setActivated(true);
            getBinding().btnEraser.setActivated(false);
        } else {
            int paintMode = this.paintMode;
            if (paintMode == 1) {
                getBinding().btnHand.setActivated(true);
                getBinding().btnEraser.setActivated(false);
            } else if (paintMode == 2) {
                getBinding().btnHand.setActivated(false);
                getBinding().btnEraser.setActivated(true);
            }
        }
    }

    public final void setDetectedObjectCount(int count) {
        // The label is reset to the fixed summary string on every call, whatever the count.
        getBinding().tvDetectedObject.setText(R.string.editor_prompt_summary_detected_objects);
        TextView textView = getBinding().tvDetectedObjectCount;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvDetectedObjectCount");
        // The count view is GONE for any count of 0 or less, including negative values.
        textView.setVisibility(count > 0 ? 0 : 8);
        // The text is written even when the view is hidden, because updateDetectViews later parses
        // this text to decide visibility. For example, 3 is stored as "3" and shown.
        getBinding().tvDetectedObjectCount.setText(String.valueOf(count));
    }

    /**
     * BRUSH is the starting mode. AUTO_AI is passed to onModeChanged, and NONE makes
     * updateActivatedButtons activate the hand button.
     */
    public enum EditMode {
        BRUSH,
        AUTO_AI,
        NONE
    }
}
