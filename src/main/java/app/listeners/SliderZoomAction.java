/*
 * Deferred action that, when l is called, calls l(0, 4.0f) on the engine of the slider's zoomView
 * and returns the unit value.
 */
package app.listeners;

import ixvelio.app.remove.customview.BeforeAfterImageSlider;

public final class SliderZoomAction extends mj.l_2 implements lj.a_2 {
    public final BeforeAfterImageSlider slider;

    public SliderZoomAction(BeforeAfterImageSlider slider) {
        super(0);
        this.slider = slider;
    }

    @Override
    public final Object l() {
        slider.binding.zoomView.getEngine().l(0, 4.0f);
        return zi.m_2.a;
    }
}
