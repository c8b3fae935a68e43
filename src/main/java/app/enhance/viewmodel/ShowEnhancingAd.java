package app.enhance.viewmodel;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

/**
 * Runs after the reward and shows an interstitial ad at the same ENHANCING position.
 */
public final class ShowEnhancingAd extends mj.l_2 implements lj.a_2 {
    public final EnhanceImageActivity activity;

    public ShowEnhancingAd(EnhanceImageActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object l() {
        AdsService.showInterstitial(this.activity, AdsService.AdsPosition.ENHANCING, EmptyAdCallback.INSTANCE);
        return zi.m_2.a;
    }
}
