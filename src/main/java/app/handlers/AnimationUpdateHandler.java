/*
 * Animator update listener whose kind picks both the type of target and what each frame does. Kind
 * 0 scales a DefaultTimeBar scrubber. Any other kind applies one alpha value to up to three views
 * of a ClickListenerThree. In both cases the animated value must be a Float.
 */
package app.handlers;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.media3.ui.DefaultTimeBar;

public final class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimationUpdateHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast of target must match kind, or it throws ClassCastException; every kind other
        // than 0 takes the alpha path.
        switch (this.kind) {
            case 0:
                DefaultTimeBar timeBar = (DefaultTimeBar) this.target;
                timeBar.scrubberScale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Only the seekBounds rectangle is invalidated, not the whole time bar.
                timeBar.invalidate(timeBar.seekBounds);
                return;
            default:
                float alphaTo = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ClickListenerThree clickListener = (ClickListenerThree) this.target;
                // Each of the three views may be null and is then skipped, so the rest still fade.
                View target = clickListener.firstView;
                if (target != null) {
                    target.setAlpha(alphaTo);
                }
                View target2 = clickListener.secondView;
                if (target2 != null) {
                    target2.setAlpha(alphaTo);
                }
                View target3 = clickListener.thirdView;
                if (target3 != null) {
                    target3.setAlpha(alphaTo);
                    return;
                }
                return;
        }
    }
}
