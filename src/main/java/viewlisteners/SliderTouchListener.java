/*
 * Forwards slider touches to the editor tools' onBrushSizeChanged callback. A touch start passes
 * true with the slider's current value and a touch end passes false, each size cut to an int.
 */
package viewlisteners;

import com.google.android.material.slider.Slider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ixvelio.app.remove.customview.EditToolsView;

/**
 * Shows the brush size preview while the editor tools' slider is held and hides it on release.
 */
public final class SliderTouchListener implements Slider.OnSliderTouchListener {
    public final EditToolsView editToolsView;

    public SliderTouchListener(EditToolsView editToolsView) {
        this.editToolsView = editToolsView;
    }

    @Override
    public final void onStartTrackingTouch(Slider slider) {
        notifySize(slider, true);
    }

    @Override
    public final void onStopTrackingTouch(Slider slider) {
        notifySize(slider, false);
    }

    private void notifySize(Slider slider, boolean show) {
        Function2<Boolean, Integer, Unit> callback = editToolsView.getOnBrushSizeChanged();
        if (callback != null) {
            // The (int) cast drops the fraction, so a value of 12.7 reaches the callback as 12.
            // With no callback set, nothing is sent.
            callback.invoke(Boolean.valueOf(show), Integer.valueOf((int) slider.getValue()));
        }
    }
}
