/*
 * No-op zero-argument callback that returns Unit; ShowEnhancingAd passes its shared INSTANCE as
 * the handler of the interstitial ad call.
 */
package app.enhance.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyAdCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyAdCallback INSTANCE = new EmptyAdCallback();

    public EmptyAdCallback() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
