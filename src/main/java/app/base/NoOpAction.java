package app.base;

import mj.Lambda;
import lj.Function0;
import zi.Unit;

public final class NoOpAction extends Lambda implements Function0 {
    /**
     * Shared instance; invoke only returns Unit and keeps no state.
     */
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
