package listeners;

import android.view.MotionEvent;
import android.view.View;

import ixvelio.app.remove.customview.IxveLioPadView;

/**
 * Hands each touch on the object-removal pad to IxveLioPadView.onTouch and returns false, so the
 * pad's own zoom handling still gets the event.
 */
public final class PadTouchListener implements View.OnTouchListener {
    public final IxveLioPadView padView;

    public PadTouchListener(IxveLioPadView padView) {
        this.padView = padView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        IxveLioPadView.onTouch(padView, event);
        return false;
    }
}
