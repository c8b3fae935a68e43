/*
 * Holds one Ratio so that a tap on its list item calls the controller's static onRatioClick with
 * the controller, that ratio and the tapped view.
 */
package app.removebg.crop;

import android.view.View;

import ixvelio.app.remove.screen.removebg.crop.RatioEpoxyController;

/** A tap on a ratio item selects that ratio. */
public final class RatioClickListener implements View.OnClickListener {
    private final RatioEpoxyController controller;
    private final Ratio ratio;

    public RatioClickListener(RatioEpoxyController controller, Ratio ratio) {
        this.controller = controller;
        this.ratio = ratio;
    }

    @Override
    public void onClick(View view) {
        RatioEpoxyController.onRatioClick(controller, ratio, view);
    }
}
