/*
 * Stateless zero-argument function that does nothing and returns Unit; RewardAdDialogCallback
 * passes its shared instance to AdsService.
 */
package anime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyAction instance = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
