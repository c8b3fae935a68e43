/*
 * Passes every slider value change to the view model's applyAdjustment with false as the second
 * argument.
 */
package app.removebg.background;

import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

public final class SliderChangeListener implements Slider.OnChangeListener {
    public final EditBackgroundFragment fragment;

    public SliderChangeListener(EditBackgroundFragment editBackgroundFragment) {
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        Slider slider2 = (Slider) slider;
        EditBackgroundFragment this$0 = this.fragment;
        int defaultTab = EditBackgroundFragment.DEFAULT_TAB;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(slider2, "<anonymous parameter 0>");
        // fromUser is ignored, so a value set from code triggers applyAdjustment just as a drag
        // does.
        this$0.getViewModel().applyAdjustment(value, false);
    }
}
