package slider;

import com.google.android.material.slider.Slider;

/**
 * A slider touch listener told when a drag on the slider starts and when it stops.
 */
public interface SliderTouchListener extends Slider.OnSliderTouchListener {
    void onSliderChanged(Object slider);

    void onSliderChangeStopped(Object slider);

    @Override
    default void onStartTrackingTouch(Slider slider) {
        onSliderChanged(slider);
    }

    @Override
    default void onStopTrackingTouch(Slider slider) {
        onSliderChangeStopped(slider);
    }
}
