/*
 * Zero-argument function that shows an interstitial ad at the save position and passes
 * ReloadAfterAdAction as the callback, so the view model reloads when AdsService invokes it.
 */
package anime;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ShowSaveAdAction extends Lambda<Unit> implements Function0<Unit> {
    public final AnimeResultActivity activity;

    public ShowSaveAdAction(AnimeResultActivity activity) {
        super(0);
        this.activity = activity;
    }

   @Override
    public final Unit invoke() {
        AdsService.showInterstitial(this.activity, AdsService.AdsPosition.ON_SAVE, new ReloadAfterAdAction(this.activity));
        return Unit.INSTANCE;
    }
}
