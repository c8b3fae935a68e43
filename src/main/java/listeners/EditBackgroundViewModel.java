package listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.customview.IxveLioPadView;

/**
 * The drawing view's stroke change callback: calls the pad's onBrushChange, if one is set.
 */
public final class EditBackgroundViewModel extends Lambda<Unit> implements Function0<Unit> {
    public final IxveLioPadView padView;

    public EditBackgroundViewModel(IxveLioPadView padView) {
        super(0);
        this.padView = padView;
    }

    @Override
    public final Unit invoke() {
        Function0<Unit> callback = padView.getOnBrushChange();
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
