/*
 * One click listener shared by several screens, where the action code given at construction
 * decides which type target is cast to and what a click does. The branches switch edit tools to
 * auto AI mode, close a confirm dialog and run its callback, or close a rating dialog or a popup
 * window. Others retry an anime result, request storage permission, or send settings feedback.
 * Enhance zoom runs only after a blocking premium check, then changes button states, starts
 * enhancement and logs an analytics event.
 */
package app.handlers;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;


import kotlinx.coroutines.BuildersKt;
import androidx.media3.ui.PlayerControlView;

import analytics.AnalyticsHolder;

import app.binding.EnhanceImageBinding;
import app.click.ConfirmDialog;
import app.click.RatingDialog;
import app.click.TooltipPopup;
import app.enhance.viewmodel.EnhanceImageInvokeTask;
import app.enhance.viewmodel.EnhanceImageViewModel;

import app.util.BundleUtils;

import com.removebg.app.R;

import kotlin.jvm.functions.Function0;

import app.helper.ViewBindingHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;

import ixvelio.app.remove.customview.EditToolsView;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;

import app.util.SuspendAdsCheck;

import kotlin.coroutines.EmptyCoroutineContext;

public final class MiscClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MiscClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // target must be of the type that matches action, or the cast throws ClassCastException;
        // every action above 7 falls into the settings branch.
        switch (this.action) {
            case 0:
                return;
            case 1:
                EditToolsView editToolsView = (EditToolsView) this.target;
                int i = EditToolsView.DEFAULT_STYLE;
                // Throws if target is null, using "this$0" as the parameter name in the message.
                Intrinsics.checkNotNullParameter(editToolsView, "this$0");
                // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the manual mode view is hidden but
                // keeps its layout space.
                editToolsView.getBinding().manualModeView.setVisibility(4);
                editToolsView.getBinding().autoAiModeView.setVisibility(0);
                editToolsView.mode = EditToolsView.EditMode.AUTO_AI;
                editToolsView.selectAutoAi();
                return;
            case 2:
                ConfirmDialog confirmDialog = (ConfirmDialog) this.target;
                int i2 = ConfirmDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
                // The dialog is dismissed before the callback runs; with a null callback the click
                // only closes the dialog.
                confirmDialog.dismiss();
                Function0<Unit> function0 = confirmDialog.confirmListener;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 3:
                RatingDialog ratingDialog = (RatingDialog) this.target;
                int i3 = RatingDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
                Bundle event = new Bundle();
                // The close event is logged with an empty bundle before the dialog is dismissed.
                AnalyticsHolder.getInstance().analytics.logEvent(null, "POPUP_RATE_APP_CLICK_CLOSE", event, false);
                ratingDialog.dismiss();
                return;
            case 4:
                PopupWindow popupWindow = (PopupWindow) this.target;
                ArrayList arrayList = TooltipPopup.openWindows;
                // The null check reports the captured popup under the name "$popupWindow".
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                popupWindow.dismiss();
                return;
            case 5:
                AnimeResultActivity animeActivity = (AnimeResultActivity) this.target;
                int i4 = AnimeResultActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(animeActivity, "this$0");
                animeActivity.getViewModel().retry();
                return;
            case 6:
                EnhanceImageActivity enhanceActivity = (EnhanceImageActivity) this.target;
                int i5 = EnhanceImageActivity.ENHANCE_CONSTANT;
                Intrinsics.checkNotNullParameter(enhanceActivity, "this$0");
                Object isPremium;
                try {
                    // runBlocking holds the UI thread until SuspendAdsCheck finishes, and its
                    // result must be a Boolean. An interruption is rethrown unchecked.
                    isPremium = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (kotlin.jvm.functions.Function2) new SuspendAdsCheck(null));
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                // A false result shows the upgrade prompt and skips every step below.
                if (!((Boolean) isPremium).booleanValue()) {
                    enhanceActivity.showUpgradePrompt();
                    return;
                }
                EnhanceImageBinding enhanceImageBinding = enhanceActivity.binding;
                Intrinsics.checkNotNull(enhanceImageBinding);
                // binding must be non-null here. The zoom-factor button is disabled and the
                // default-zoom button enabled before enhancement starts.
                enhanceImageBinding.zoomFactorButton.setEnabled(false);
                EnhanceImageBinding enhanceImageBinding2 = enhanceActivity.binding;
                Intrinsics.checkNotNull(enhanceImageBinding2);
                enhanceImageBinding2.defaultZoomButton.setEnabled(true);
                EnhanceImageViewModel viewModel2 = enhanceActivity.getViewModel();
                viewModel2.getClass();
                // The same factor 4 passed to enhance is logged as the string "4" under
                // zoom_factor.
                viewModel2.enhance(4, false);
                Bundle event2 = new Bundle();
                Pair[] pairs = new Pair[1];
                pairs[0] = new Pair("zoom_factor", String.valueOf(4));
                event2.putAll(BundleUtils.fromPairs(pairs));
                AnalyticsHolder.getInstance().analytics.logEvent(null, "EDITOR_ENHANCE_CLICK_ZOOM", event2, false);
                return;
            case 7:
                HomeActivity homeActivity = (HomeActivity) this.target;
                int i7 = HomeActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                homeActivity.requestStoragePermission(5);
                return;
            default:
                SettingActivity settingActivity = (SettingActivity) this.target;
                int i8 = SettingActivity.SETTING_CONSTANT;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                Bundle event3 = new Bundle();
                AnalyticsHolder.getInstance().analytics.logEvent(null, "SETTING_CLICK_FEEDBACK", event3, false);
                // The subject is built from rating_email_subject with the version string, and the
                // email is then handed to ViewBindingHelper.
                String string = settingActivity.getString(R.string.rating_email_subject, "1.0.9");
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.ratin…BuildConfig.VERSION_NAME)");
                ViewBindingHelper.sendFeedbackEmail(settingActivity, string);
                return;
        }
    }
}
