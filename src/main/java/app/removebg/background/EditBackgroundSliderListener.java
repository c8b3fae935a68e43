/*
 * Forwards Material slider movement to the edit-background view model, reading the slider's
 * current value each time. Both callbacks send the same value. Only the flag differs: false from
 * onSliderChanged and true from onSliderChangeStopped.
 */
package app.removebg.background;

import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;

import slider.SliderTouchListener;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

public final class EditBackgroundSliderListener implements SliderTouchListener {
    public final ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment fragment;

    public EditBackgroundSliderListener(ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSliderChanged(Object obj) {
        // The callback arrives as Object and is cast, so anything other than a Slider throws
        // ClassCastException.
        Slider slider = (Slider) obj;
        Intrinsics.checkNotNullParameter(slider, "slider");
        int companion = EditBackgroundFragment.COMPANION;
        fragment.getViewModel().updateSliderValue(slider.getValue(), false);
    }

    @Override
    public final void onSliderChangeStopped(Object obj) {
        Slider slider = (Slider) obj;
        Intrinsics.checkNotNullParameter(slider, "slider");
        int companion = EditBackgroundFragment.COMPANION;
        fragment.getViewModel().updateSliderValue(slider.getValue(), true);
    }
}
