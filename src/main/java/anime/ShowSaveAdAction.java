package anime;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

import mj.l_2;
import lj.a_2;

import zi.m_2;

public final class ShowSaveAdAction extends l_2 implements a_2 {
    public final AnimeResultActivity activity;

    public ShowSaveAdAction(AnimeResultActivity activity) {
        super(0);
        this.activity = activity;
    }

   @Override
    public final Object l() {
        // Shows an interstitial for the ON_SAVE position, then reloads the result through
        // ReloadAfterAdAction.
        AdsService.showInterstitial(this.activity, AdsService.AdsPosition.ON_SAVE, new ReloadAfterAdAction(this.activity));
        return m_2.a;
    }
}
