/*
 * Passes each animation frame's Float value to applyAnimationValue on the target, leaving it to
 * the target to decide how the value is used.
 */
package app.handlers;

import android.animation.ValueAnimator;

public final class FloatAnimatorUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final ClickListenerThree target;

    public FloatAnimatorUpdateListener2(ClickListenerThree target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        target.applyAnimationValue(((Float) animation.getAnimatedValue()).floatValue());
    }
}
