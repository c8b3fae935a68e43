/*
 * Deferred action that, when l is called, passes the stored text to the slider's setText with
 * false as its second argument and returns the unit value.
 */
package app.listeners;

import ixvelio.app.remove.customview.BeforeAfterImageSlider;

public final class SliderRestoreAction extends mj.l_2 implements lj.a_2 {
    public final BeforeAfterImageSlider slider;

    public final String text;

    public SliderRestoreAction(BeforeAfterImageSlider slider, String text) {
        super(0);
        this.slider = slider;
        this.text = text;
    }

    @Override
    public final Object l() {
        BeforeAfterImageSlider beforeAfterImageSlider = this.slider;
        String str = this.text;
        beforeAfterImageSlider.setText(str, false);
        return zi.m_2.a;
    }
}
