/*
 * Zero-argument callback that clears the appOpenBlocked flag in AdsService, then tells the host
 * activity that loading has finished.
 */
package app.base;

import ixvelio.app.remove.repository.AdsService;

import app.base.BaseActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ResetAdsAction extends Lambda<Unit> implements Function0<Unit> {
    public final BaseActivity $host;

    public ResetAdsAction(BaseActivity baseActivity) {
        super(0);
        this.$host = baseActivity;
    }

    @Override
    public final Unit invoke() {
        // The flag is static and shared across the process, so clearing it affects every screen,
        // not only this host.
        AdsService.appOpenBlocked = false;
        this.$host.onLoadingFinished();
        return Unit.INSTANCE;
    }
}
