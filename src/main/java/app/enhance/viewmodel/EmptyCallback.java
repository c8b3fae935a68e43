/*
 * No-op zero-argument callback that returns Unit; WatchAdDialogAction passes its shared INSTANCE
 * as one of the callbacks of the rewarded-ad call.
 */
package app.enhance.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
