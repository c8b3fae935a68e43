/*
 * Zero-argument callback that shows a success toast about earned free downloads on the host
 * activity, then resets the stored saved-image counter to zero. The message embeds the maximum
 * free download count from the fetched remote config. Three event keys tag the toast's launch,
 * auto-dismiss and tap-close events.
 */
package app.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.removebg.app.R;

import ixvelio.app.remove.IxveLioApplication;

import app.base.BaseActivity;
import app.listeners.Toast2;
import app.remote.AppRemoteConfig;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.events.ToastEventKey;
import kotlin.Unit;

public final class EarnedFreeDownloadToast extends Lambda<Unit> implements Function0<Unit> {
    public final BaseActivity $host;

    public EarnedFreeDownloadToast(BaseActivity baseActivity) {
        super(0);
        this.$host = baseActivity;
    }

    @Override
    public final Unit invoke() {
        Toast2.Builder builder = new Toast2.Builder();
        builder.type = 4;
        BaseActivity baseActivity = this.$host;
        Object[] objArr = new Object[1];
        Integer maxFreeDownloadCount = AppRemoteConfig.getFetchConfig().getMaxFreeDownloadCount();
        // A missing remote value falls back to 0, so the message still formats and shows a count
        // of zero.
        objArr[0] = Integer.valueOf(maxFreeDownloadCount != null ? maxFreeDownloadCount.intValue() : 0);
        String string = baseActivity.getString(R.string.toast_earned_free_download, objArr);
        Intrinsics.checkNotNullExpressionValue(string, "getString(\n             …                        )");
        builder.message = string;
        builder.iconRes = R.drawable.ic_check_green_circle;
        builder.launchEvent = new ToastEventKey("TOAST_WATCH_ENTIRED_AD_LAUNCH");
        builder.autoDismissEvent = new ToastEventKey("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS");
        builder.tapCloseEvent = new ToastEventKey("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE");
        // The toast is shown before the counter reset, so the reset runs only after show returns
        // without throwing.
        new Toast2(builder).show(this.$host, null);
        Context context = IxveLioApplication.Companion.get();
        // Mode 0 opens the preferences file privately; apply() updates memory at once and writes
        // to disk in the background, so later reads in this process already see 0.
        SharedPreferences.Editor edit = context.getSharedPreferences("snap_edit", 0).edit();
        edit.putInt("SAVED_IMAGE_COUNT", 0);
        edit.apply();
        return Unit.INSTANCE;
    }
}
