package listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.customview.IxveLioPadView;

/**
 * The drawing view's mask toggle callback: passes the mask id and its new selected state on to the
 * pad's toggleMaskSelect, if one is set.
 */
public final class EditBackgroundUiModel extends Lambda<Unit> implements Function2<String, Boolean, Unit> {
    public final IxveLioPadView padView;

    public EditBackgroundUiModel(IxveLioPadView padView) {
        super(2);
        this.padView = padView;
    }

    @Override
    public final Unit invoke(String maskId, Boolean selected) {
        Function2<String, Boolean, Unit> callback = padView.getToggleMaskSelect();
        if (callback != null) {
            callback.invoke(maskId, selected);
        }
        return Unit.INSTANCE;
    }
}
