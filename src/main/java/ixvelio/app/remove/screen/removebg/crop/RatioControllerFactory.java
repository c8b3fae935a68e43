package ixvelio.app.remove.screen.removebg.crop;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * A stateless initializer: each invoke builds a new RatioEpoxyController, so the one shared
 * INSTANCE still gives every Lazy its own controller.
 */
public final class RatioControllerFactory extends Lambda<Object> implements Function0<Object> {
    public static final RatioControllerFactory INSTANCE = new RatioControllerFactory();

    public RatioControllerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return l();
    }

    public final Object l() {
        return new RatioEpoxyController();
    }
}
