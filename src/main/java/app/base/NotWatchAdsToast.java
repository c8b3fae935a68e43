/*
 * Zero-argument callback that shows a warning toast on the host activity saying the ad was not
 * watched, using the warning icon and a localized message.
 */
package app.base;

import com.removebg.app.R;

import app.base.BaseActivity;
import app.listeners.Toast2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import app.events.ToastEventKey;
import kotlin.Unit;

public final class NotWatchAdsToast extends Lambda<Unit> implements Function0<Unit> {
    public final BaseActivity $host;

    public NotWatchAdsToast(BaseActivity baseActivity) {
        super(0);
        this.$host = baseActivity;
    }

    @Override
    public final Unit invoke() {
        Toast2.Builder builder = new Toast2.Builder();
        builder.type = 2;
        String string = this.$host.getString(R.string.toast_not_watch_ads);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.toast_not_watch_ads)");
        builder.message = string;
        builder.iconRes = R.drawable.ic_warning;
        // These are the same three event keys the earned-free-download toast uses, so both
        // outcomes of the watched-ad flow report under shared event names.
        builder.launchEvent = new ToastEventKey("TOAST_WATCH_ENTIRED_AD_LAUNCH");
        builder.autoDismissEvent = new ToastEventKey("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS");
        builder.tapCloseEvent = new ToastEventKey("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE");
        new Toast2(builder).show(this.$host, null);
        return Unit.INSTANCE;
    }
}
