/*
 * Slides a segment across the ProgressView as the animator's Float fraction runs from 0 to 1, then
 * redraws. The segment is percent of the view's width long.
 */
package app.listeners

import android.animation.ValueAnimator
import ixvelio.app.remove.customview.ProgressView

class ProgressUpdateListener(private val view: ProgressView) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.progress = animation.animatedValue as Float
        // The start only travels width minus length: width 200 and percent 25 give length 50, so
        // progress 0.4 starts at 60 and ends at 110.
        val startPosition = view.progress * (view.width.toFloat() - view.percent * view.width.toFloat() / 100)
        val length = view.percent * view.width.toFloat() / 100
        view.rect.set(
                startPosition,
                0f,
                startPosition + length,
                view.height.toFloat()
        )
        view.invalidate()
    }
}
