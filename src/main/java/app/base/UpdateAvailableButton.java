/*
 * Dialog button for the optional update popup: pressing it opens the stored URL through a VIEW
 * intent on the host activity, and its label comes from the update-available string resource.
 */
package app.base;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.removebg.app.R;

import app.click.DialogButton;
import app.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateAvailableButton implements DialogButton {
    public final BaseActivity $activity;
    public final String $url;

    public UpdateAvailableButton(BaseActivity activity, String url) {
        this.$activity = activity;
        this.$url = url;
    }

    @Override
    public void onAction(Dialog dialog) {
        BaseActivity baseActivity = this.$activity;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.$url));
        baseActivity.startActivity(intent);
    }

    @Override
    public String getLabel() {
        String string = this.$activity.getString(R.string.popup_update_available_btn_update);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup\u2026ate_available_btn_update)");
        return string;
    }
}
