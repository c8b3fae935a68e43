/*
 * Zero-argument function that shows a warning toast telling the user the ad was not watched. It
 * fills a Toast2.Builder with a type, the message, a warning icon and three event keys, then shows
 * the toast on the result activity.
 */
package anime;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

import app.events.ToastEventKey;
import app.listeners.Toast2;

import kotlin.Unit;

public final class ShowNotWatchedToastAction extends Lambda<Unit> implements Function0<Unit> {

    public final AnimeResultActivity activity;

    public ShowNotWatchedToastAction(AnimeResultActivity activity2) {
        super(0);
        this.activity = activity2;
    }

    @Override
    public final Unit invoke() {
        Toast2.Builder builder = new Toast2.Builder();
        builder.type = 2;
        String string = this.activity.getString(com.removebg.app.R.string.toast_not_watch_ads);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.toast_not_watch_ads)");
        builder.message = string;
        builder.iconRes = com.removebg.app.R.drawable.ic_warning;
        // Each event key tags a different moment in the toast's life: when it appears, when it
        // dismisses itself, and when it is closed by a tap.
        builder.launchEvent = new ToastEventKey("TOAST_WATCH_ENTIRED_AD_LAUNCH");
        builder.autoDismissEvent = new ToastEventKey("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS");
        builder.tapCloseEvent = new ToastEventKey("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE");
        new Toast2(builder).show(this.activity, null);
        return Unit.INSTANCE;
    }
}
