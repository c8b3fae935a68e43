/*
 * Adapts a (mask id, selected) pair to the objects view's onObjectSelect callback, looking the
 * callback up on every call so a later replacement is used; with none set it does nothing, and it
 * always returns Unit.
 */
package app.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.customview.DetectedObjectsView;

public final class MaskSelectListener extends Lambda implements Function2 {
    public final DetectedObjectsView objectsView;
    public MaskSelectListener(DetectedObjectsView ov) { super(2); this.objectsView = ov; }
    @Override public final Object invoke(Object p0, Object p1) {
        String maskId = (String) p0;
        boolean isSelected = ((Boolean) p1).booleanValue();
        Function2<String, Boolean, Unit> cb = objectsView.getOnObjectSelect();
        if (cb != null) {
            cb.invoke(maskId, Boolean.valueOf(isSelected));
        }
        return Unit.INSTANCE;
    }
}
