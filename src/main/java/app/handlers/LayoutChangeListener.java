/*
 * On every layout change, checks whether the controller view still has room for its full controls,
 * and switches the target into or out of minimal mode when it does not. Required width is the
 * larger of the center controls' inner width and the time view plus basic controls. Required
 * height is twice the bottom bar plus the center controls' inner height. A mode change, and in
 * full mode a width change, each post a follow-up runnable to the view.
 */
package app.handlers;

import android.view.View;
import android.view.ViewGroup;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final ClickListenerThree listener;

    public LayoutChangeListener(ClickListenerThree listener) {
        this.listener = listener;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ClickListenerThree target = listener;

        int availableWidth = target.controllerView.getWidth() - target.controllerView.getPaddingLeft() - target.controllerView.getPaddingRight();
        int availableHeight = target.controllerView.getHeight() - target.controllerView.getPaddingBottom() - target.controllerView.getPaddingTop();
        int widthForSquareControlGroups = ClickListenerThree.getWidthWithMargins(target.centerControls);

        if (target.centerControls != null) {
            widthForSquareControlGroups -= target.centerControls.getPaddingLeft() + target.centerControls.getPaddingRight();
        }

        int heightForSquareControlGroups = 0;
        if (target.centerControls != null) {
            heightForSquareControlGroups = target.centerControls.getHeight();

            // Add margins of MarginLayoutParams.
            ViewGroup.LayoutParams params = target.centerControls.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                heightForSquareControlGroups += ((ViewGroup.MarginLayoutParams) params).topMargin + ((ViewGroup.MarginLayoutParams) params).bottomMargin;
            }

            // Subtract the vertical padding of the center controls.
            if (target.centerControls != null) {
                heightForSquareControlGroups -= target.centerControls.getPaddingTop() + target.centerControls.getPaddingBottom();
            }
        }

        int horizontalControlGroupMinWidth =
                ClickListenerThree.getWidthWithMargins(target.timeView) + ClickListenerThree.getWidthWithMargins(target.basicControls);

        int requiredWidth = Math.max(widthForSquareControlGroups, horizontalControlGroupMinWidth);

        int requiredHeight = 0;
        if (target.bottomBar != null) {
            requiredHeight = target.bottomBar.getHeight();

            // Add margins of MarginLayoutParams.
            ViewGroup.LayoutParams params = target.bottomBar.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                requiredHeight += ((ViewGroup.MarginLayoutParams) params).topMargin + ((ViewGroup.MarginLayoutParams) params).bottomMargin;
            }
        }

        // Example: a bottom bar 100 tall with top and bottom margins of 10 gives 120, doubled to
        // 240. Center controls 200 tall minus 20+20 padding add 160, for 400. An available height
        // of exactly 400 then counts as too small, because the test below uses <=.
        requiredHeight = requiredHeight * 2 + heightForSquareControlGroups;

        boolean hideAll = availableWidth <= requiredWidth || availableHeight <= requiredHeight;

        // Posts only when the mode actually flips, so repeated layouts in the same mode queue
        // nothing.
        if (target.minimalMode != hideAll) {
            target.minimalMode = hideAll;
            view.post(new androidx.emoji2.text.m_2(2, target));
        }

        // Compares the laid-out view's own width before and after this pass.
        boolean changedWidth = (right - left) != (oldRight - oldLeft);

        if (!target.minimalMode && changedWidth) {
            view.post(new androidx.emoji2.text.n_2(1, target));
        }
    }
}
