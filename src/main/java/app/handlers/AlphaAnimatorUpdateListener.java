/*
 * Applies each animation frame's value as the alpha of the target's background, center controls
 * and minimal controls, skipping any that are null.
 */
package app.handlers;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ClickListenerThree target;

    public AlphaAnimatorUpdateListener(ClickListenerThree target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, such as one created with ofFloat; any other
        // value type fails this cast.
        float alpha = ((Float) animation.getAnimatedValue()).floatValue();
        View background = target.backgroundView;
        if (background != null) {
            background.setAlpha(alpha);
        }
        View centerControls = target.centerControls;
        if (centerControls != null) {
            centerControls.setAlpha(alpha);
        }
        View minimalControls = target.minimalControls;
        if (minimalControls != null) {
            minimalControls.setAlpha(alpha);
        }
    }
}
