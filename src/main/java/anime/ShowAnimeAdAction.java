/*
 * Zero-argument function that shows an interstitial ad at the anime position with a do-nothing
 * completion callback; RewardAdDialogCallback hands it to AdsService.
 */
package anime;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ShowAnimeAdAction extends Lambda<Unit> implements Function0<Unit> {

    public final AnimeResultActivity activity;

    public ShowAnimeAdAction(AnimeResultActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        AdsService.showInterstitial(this.activity, AdsService.AdsPosition.ANIME, NoOpCallback.instance);
        return Unit.INSTANCE;
    }
}
