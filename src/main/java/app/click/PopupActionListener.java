/*
 * Handles clicks for several popups and screens, choosing the behavior from the action code fixed
 * at construction. The owner object is cast to whatever type that code expects, so pairing a code
 * with the wrong owner fails with a ClassCastException only when the view is clicked.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsHolder;
import kotlin.jvm.functions.Function0;
import app.ui.imagepicker.ImagePickerGuidelineSheet;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

public final class PopupActionListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public PopupActionListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                DownloadLimitDialog dialog = (DownloadLimitDialog) owner;
                Bundle bundle = new Bundle();
                AnalyticsHolder.get().client.logEvent(null, "POPUP_LIMIT_DOWNLOAD_CLICK_SUBSCRIBE", bundle, false);
                dialog.dismiss();
                // Dismissal comes first, so the optional subscribe callback runs after the popup
                // is closed; a null callback is skipped.
                Function0<?> onSubscribe = dialog.onSubscribeListener;
                if (onSubscribe != null) {
                    onSubscribe.invoke();
                }
                break;
            }
            case 1: {
                // Only the event is logged here; owner is never read, so it may be of any type.
                Bundle bundle = new Bundle();
                AnalyticsHolder.get().client.logEvent(null, "POPUP_SHARE_APP_CLICK_CLOSE", bundle, false);
                break;
            }
            case 2: {
                ImagePickerGuidelineSheet sheet = (ImagePickerGuidelineSheet) owner;
                sheet.dismiss();
                break;
            }
            default: {
                // Reached by every code other than 0, 1 and 2, for example 3 or -1.
                Context context = (HomeActivity) owner;
                Intent intent = new Intent(context, PremiumPlanActivity.class);
                intent.putExtra("source", "home_pro_icon");
                context.startActivity(intent);
                break;
            }
        }
    }
}
