package ixvelio.app.remove.screen.removebg.crop;

import lj.a_2;

import mj.l_2;

public final class RatioControllerFactory extends l_2 implements a_2 {
    /**
     * Shared factory for CropImageFragment's ratioController.
     */
    public static final RatioControllerFactory INSTANCE = new RatioControllerFactory();

    public RatioControllerFactory() {
        super(0);
    }

    @Override
    public final Object l() {
        return new RatioEpoxyController();
    }
}
