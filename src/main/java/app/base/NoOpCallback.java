package app.base;

import mj.Lambda;
import lj.Function0;
import zi.Unit;

public final class NoOpCallback extends Lambda implements Function0 {
    /**
     * Shared instance; invoke only returns Unit and keeps no state.
     */
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
