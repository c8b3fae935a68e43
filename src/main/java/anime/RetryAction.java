/*
 * Zero-argument function that asks the result activity's view model to reload, then returns Unit;
 * it holds the activity it acts on.
 */
package anime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

import kotlin.Unit;

public final class RetryAction extends Lambda<Unit> implements Function0<Unit> {
    public final AnimeResultActivity activity;

    public RetryAction(AnimeResultActivity animeResultActivity) {
        super(0);
        this.activity = animeResultActivity;
    }

    @Override
    public final Unit invoke() {
        this.activity.getViewModel().reload();
        return Unit.INSTANCE;
    }
}
