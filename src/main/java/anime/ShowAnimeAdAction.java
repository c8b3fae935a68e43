package anime;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

import mj.l_2;
import lj.a_2;

import zi.m_2;

public final class ShowAnimeAdAction extends l_2 implements a_2 {

    public final AnimeResultActivity activity;

    public ShowAnimeAdAction(AnimeResultActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object l() {
        // Shows an interstitial for the ANIME position with no follow-up action.
        AdsService.showInterstitial(this.activity, AdsService.AdsPosition.ANIME, NoOpCallback.instance);
        return m_2.a;
    }
}
