package anime;

import mj.k_2;
import mj.l_2;
import lj.a_2;

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

import app.events.ToastEventKey;
import app.listeners.Toast2;

import zi.m_2;

public final class ShowNotWatchedToastAction extends l_2 implements a_2 {

    public final AnimeResultActivity activity;

    public ShowNotWatchedToastAction(AnimeResultActivity activity2) {
        super(0);
        this.activity = activity2;
    }

    @Override
    public final Object l() {
        // Warning toast telling the user the ad was not watched to the end.
        Toast2.Builder builder = new Toast2.Builder();
        builder.type = 2;
        String string = this.activity.getString(com.removebg.app.R.string.toast_not_watch_ads);
        k_2.e(string, "getString(R.string.toast_not_watch_ads)");
        builder.message = string;
        builder.iconRes = com.removebg.app.R.drawable.ic_warning;
        // Separate event keys are passed for the toast being shown, dismissing itself and being
        // closed by a tap.
        builder.launchEvent = new ToastEventKey("TOAST_WATCH_ENTIRED_AD_LAUNCH");
        builder.autoDismissEvent = new ToastEventKey("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS");
        builder.tapCloseEvent = new ToastEventKey("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE");
        new Toast2(builder).show(this.activity, null);
        return m_2.a;
    }
}
