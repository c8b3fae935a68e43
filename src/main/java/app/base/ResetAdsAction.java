package app.base;

import ixvelio.app.remove.repository.AdsService;

import app.base.BaseActivity;
import mj.Lambda;
import lj.Function0;
import zi.Unit;

public final class ResetAdsAction extends Lambda implements Function0 {
    public final BaseActivity $host;

    public ResetAdsAction(BaseActivity baseActivity) {
        super(0);
        this.$host = baseActivity;
    }

    @Override
    public final Object invoke() {
        // The shared static flag is cleared first, so it is already false when onLoadingFinished
        // runs.
        AdsService.appOpenBlocked = false;
        this.$host.onLoadingFinished();
        return Unit.INSTANCE;
    }
}
