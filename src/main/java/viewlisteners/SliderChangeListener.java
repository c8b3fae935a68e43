package viewlisteners;

import com.google.android.material.slider.Slider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ixvelio.app.remove.customview.EditToolsView;

/**
 * Passes each brush size the user picks on the editor tools' slider to onBrushSizeChanged, with
 * the size preview shown.
 */
public final class SliderChangeListener implements Slider.OnChangeListener {
    public final EditToolsView editToolsView;

    public SliderChangeListener(EditToolsView editToolsView) {
        this.editToolsView = editToolsView;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        Function2<Boolean, Integer, Unit> callback = editToolsView.getOnBrushSizeChanged();
        if (fromUser && callback != null) {
            callback.invoke(Boolean.TRUE, Integer.valueOf((int) value));
        }
    }
}
