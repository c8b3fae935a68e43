package ixvelio.app.remove.screen.removebg.crop;

import aj.p;

import ads2.ek_2;

import app.core.f_2;

/**
 * Holds the controller's ratio list, starting from the value passed to super.
 */
public final class RatiosDelegate extends ek_2 {
    public final RatioEpoxyController controller;

    public RatiosDelegate(RatioEpoxyController controller) {
        super(p.B);
        this.controller = controller;
    }

    /**
     * Replacing the list requests a model rebuild.
     */
    @Override
    public final void c(f_2 property) {
        controller.requestModelBuild();
    }
}
