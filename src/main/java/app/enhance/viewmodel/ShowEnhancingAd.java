/*
 * Callback that shows the interstitial ad for the ENHANCING position on the stored activity, with
 * the no-op EmptyAdCallback as its handler; WatchAdDialogAction passes it as the last callback of
 * the rewarded-ad call.
 */
package app.enhance.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class ShowEnhancingAd extends Lambda<Unit> implements Function0<Unit> {
    public final EnhanceImageActivity activity;

    public ShowEnhancingAd(EnhanceImageActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        AdsService.showInterstitial(this.activity, AdsService.AdsPosition.ENHANCING, EmptyAdCallback.INSTANCE);
        return Unit.INSTANCE;
    }
}
