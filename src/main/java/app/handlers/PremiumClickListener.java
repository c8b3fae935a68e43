/*
 * Click listener shared by several screens, where the action code picks the target type and the
 * behaviour. It toggles brush mode and reports the new mode, and handles tier selection and rating
 * exit dialogs with analytics. It runs the anime save ad flow chosen by remote config, opens
 * premium plans or the stored subscription management URL, and attaches an editor listener to the
 * canvas.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.media3.ui.PlayerControlView;

import analytics.AnalyticsHolder;

import anime.ReloadAction;
import anime.RetryAction;
import anime.ShowNotWatchedToastAction;
import anime.ShowSaveAdAction;

import app.binding.EditorBinding;
import app.binding.EnhanceImageBinding;
import app.click.EnhanceSelectionDialog;
import app.click.RatingDialog;
import app.remote.AppRemoteConfig;
import app.removebg.editor.RemoveBackgroundEditorListener;

import app.util.BundleUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.Unit;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.customview.EditToolsView;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import ixvelio.app.remove.screen.setting.SettingActivity;

import util.BoolUtils;

public final class PremiumClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public PremiumClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        // Stands in for the comparison result when adsType is null.
        Boolean noValue = null;
        // target must match action or the cast fails; any action above 8 takes the settings
        // branch.
        switch (i) {
            case 0:
                return;
            case 1:
                EditToolsView editToolsView = (EditToolsView) this.target;
                int i2 = EditToolsView.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(editToolsView, "this$0");
                // A click while in BRUSH mode switches to NONE. From any other mode it enters
                // BRUSH with paintMode 1 and clears AI detect. Either way onModeChanged then
                // receives the new mode.
                if (editToolsView.mode == EditToolsView.EditMode.BRUSH) {
                    editToolsView.mode = EditToolsView.EditMode.NONE;
                    editToolsView.deselectBrush();
                } else {
                    editToolsView.mode = EditToolsView.EditMode.BRUSH;
                    editToolsView.paintMode = 1;
                    editToolsView.showBrushMode();
                    editToolsView.deselectAiDetect();
                }
                Function1 function12 = editToolsView.onModeChanged;
                if (function12 != null) {
                    function12.invoke(editToolsView.mode);
                    return;
                }
                return;
            case 2:
                EnhanceSelectionDialog enhanceDialog = (EnhanceSelectionDialog) this.target;
                int i3 = EnhanceSelectionDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(enhanceDialog, "this$0");
                Bundle event = new Bundle();
                // The tier is always logged as "standard".
                event.putAll(BundleUtils.fromPairs(new Pair("tier", "standard")));
                AnalyticsHolder.getInstance().analytics.logEvent(null, "POPUP_ENHANCE_SELECT_TIER_TAP", event, false);
                EnhanceSelectionDialog.Listener listener = enhanceDialog.listener;
                if (listener != null) {
                    // The listener is told to skip before the dialog closes; with a null listener
                    // the dialog still closes.
                    listener.onSkip();
                }
                enhanceDialog.dismiss();
                return;
            case 3:
                RatingDialog ratingDialog = (RatingDialog) this.target;
                int i5 = RatingDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
                Bundle event2 = new Bundle();
                AnalyticsHolder.getInstance().analytics.logEvent(null, "POPUP_RATE_APP_CLICK_CLOSE", event2, false);
                // This branch never calls dismiss; with no callback the click only logs the event.
                Function0<Unit> function02 = ratingDialog.onExitCallback;
                if (function02 != null) {
                    function02.invoke();
                    return;
                }
                return;
            case 4:
                AnimeResultActivity animeActivity = (AnimeResultActivity) this.target;
                int i6 = AnimeResultActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(animeActivity, "this$0");
                AppRemoteConfig.INSTANCE.getClass();
                // With ads disabled in remote config, the result proceeds without any ad.
                if (!AppRemoteConfig.isAdsEnabled()) {
                    animeActivity.getViewModel().proceedWithoutAd();
                    return;
                }
                String str = AppRemoteConfig.getAnimeTransformConfig().adsType;
                // adsType is compared case-insensitively to "reward". Any other value, or null,
                // shows an interstitial at ON_SAVE that then runs ReloadAction.
                if (!BoolUtils.isTrue(str != null ? Boolean.valueOf(kotlin.text.StringsKt.equals(str, "reward", true)) : noValue)) {
                    AdsService service = AdsService.INSTANCE;
                    AdsService.AdsPosition position = AdsService.AdsPosition.ON_SAVE;
                    ReloadAction reloadAction = new ReloadAction(animeActivity);
                    service.getClass();
                    AdsService.showInterstitial(animeActivity, position, reloadAction);
                    return;
                }
                AdsService adsService = AdsService.INSTANCE;
                AdsService.AdsPosition adsPosition = AdsService.AdsPosition.ON_SAVE;
                // A rewarded ad receives separate callbacks for retry, not watched (a toast) and
                // save.
                AdsService.showRewardedAdAlways(adsService, animeActivity, adsPosition, new RetryAction(animeActivity), new ShowNotWatchedToastAction(animeActivity), new ShowSaveAdAction(animeActivity));
                return;
            case 5:
                EnhanceImageActivity enhanceActivity = (EnhanceImageActivity) this.target;
                int i7 = EnhanceImageActivity.ENHANCE_CONSTANT;
                Intrinsics.checkNotNullParameter(enhanceActivity, "this$0");
                EnhanceImageBinding enhanceImageBinding = enhanceActivity.binding;
                Intrinsics.checkNotNull(enhanceImageBinding);
                View view2 = enhanceImageBinding.unlockProView;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.vUnlockPro");
                // 8 is View.GONE, so the unlock view is removed from layout before the premium
                // screen opens.
                view2.setVisibility(8);
                ActivityResultLauncher<Intent> activityResultLauncher = enhanceActivity.premiumLauncher;
                Intent intent = new Intent(enhanceActivity, PremiumPlanActivity.class);
                // The source extra names this entry point; the result returns through
                // premiumLauncher.
                intent.putExtra("source", "image_enhance_more_face_detected");
                activityResultLauncher.launch(intent);
                return;
            case 6:
                HomeActivity homeActivity = (HomeActivity) this.target;
                int i8 = HomeActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                return;
            case 7:
                PremiumPlanActivity premiumActivity = (PremiumPlanActivity) this.target;
                int i9 = PremiumPlanActivity.PREMIUM_CONSTANT;
                Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
                IxveLioApplication application = IxveLioApplication.instance;
                // Reads the URL from the "snap_edit" preferences; a missing value becomes an empty
                // string, which Uri.parse turns into an empty Uri.
                String managementUrl = IxveLioApplication.Companion.getInstance().getSharedPreferences("snap_edit", 0).getString("SUBSCRIPTION_MANAGEMENT_URL", null);
                if (managementUrl == null) {
                    managementUrl = "";
                }
                Uri url = Uri.parse(managementUrl);
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(url);
                premiumActivity.startActivity(intent2);
                return;
            case 8:
                RemoveBackgroundMainEditorFragment fragment = (RemoveBackgroundMainEditorFragment) this.target;
                int i10 = RemoveBackgroundMainEditorFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                EditorBinding editorBinding2 = fragment.binding;
                Intrinsics.checkNotNull(editorBinding2);
                // A new listener bound to the fragment replaces the canvas listener on each click;
                // binding must be non-null.
                editorBinding2.canvasBinding.setListener(new RemoveBackgroundEditorListener(fragment));
                return;
            default:
                SettingActivity settingActivity = (SettingActivity) this.target;
                int i11 = SettingActivity.SETTING_CONSTANT;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                Intent intent3 = new Intent(settingActivity, PremiumPlanActivity.class);
                // The source extra marks the settings screen as the entry point.
                intent3.putExtra("source", "setting_premium_plan");
                settingActivity.startActivity(intent3);
                return;
        }
    }
}
