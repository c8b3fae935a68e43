package anime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

import kotlin.Unit;

public final class ReloadAfterAdAction extends Lambda implements Function0 {
    public final AnimeResultActivity activity;

    public ReloadAfterAdAction(AnimeResultActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Reloads the result once the ad flow calls this action.
        this.activity.getViewModel().reload();
        return Unit.INSTANCE;
    }
}
