/*
 * Zero-argument function that asks the result activity's view model to reload; ShowSaveAdAction
 * passes it to AdsService as the interstitial callback for the save position.
 */
package anime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

import kotlin.Unit;

public final class ReloadAfterAdAction extends Lambda<Unit> implements Function0<Unit> {
    public final AnimeResultActivity activity;

    public ReloadAfterAdAction(AnimeResultActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        this.activity.getViewModel().reload();
        return Unit.INSTANCE;
    }
}
