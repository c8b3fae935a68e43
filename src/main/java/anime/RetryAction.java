package anime;

import mj.l_2;
import lj.a_2;

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

import zi.m_2;

public final class RetryAction extends l_2 implements a_2 {
    public final AnimeResultActivity activity;

    public RetryAction(AnimeResultActivity animeResultActivity) {
        super(0);
        this.activity = animeResultActivity;
    }

    @Override
    public final Object l() {
        // Retrying is the same reload as ReloadAction.
        this.activity.getViewModel().reload();
        return m_2.a;
    }
}
