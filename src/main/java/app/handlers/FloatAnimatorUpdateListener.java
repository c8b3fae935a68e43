/*
 * Forwards every frame's animated value to the target's applyAnimationValue; the animator must
 * emit Float values or the cast fails.
 */
package app.handlers;

import android.animation.ValueAnimator;

public final class FloatAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ClickListenerThree target;

    public FloatAnimatorUpdateListener(ClickListenerThree target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        target.applyAnimationValue(((Float) animation.getAnimatedValue()).floatValue());
    }
}
