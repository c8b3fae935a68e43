package tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ixvelio.app.remove.customview.IxveLioPadView;

/**
 * A delayed view task; kind picks what it does. Kind 1: after a touch on the object-removal pad
 * ends, tells the pad's owner that the strokes may have changed.
 */
public final class ViewRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            Function0<Unit> callback = ((IxveLioPadView) target).getOnBrushChange();
            if (callback != null) {
                callback.invoke();
            }
        }
    }
}
