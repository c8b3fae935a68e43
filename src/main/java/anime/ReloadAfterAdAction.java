package anime;

import mj.l_2;
import lj.a_2;

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

import zi.m_2;

public final class ReloadAfterAdAction extends l_2 implements a_2 {
    public final AnimeResultActivity activity;

    public ReloadAfterAdAction(AnimeResultActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object l() {
        // Reloads the result once the ad flow calls this action.
        this.activity.getViewModel().reload();
        return m_2.a;
    }
}
