/*
 * Dispatches a click to one of five screen actions, chosen by the integer given at construction.
 * When the click arrives, the stored target is cast to the screen type that action expects. Case 0
 * closes the error popup. Case 1 opens the premium plan screen from the download fragment. Case 2
 * hides the anime style tutorial, and case 3 advances or ends the photo editor tutorial. Any other
 * value opens settings from the home screen. A code paired with the wrong target is only detected
 * at click time, as a ClassCastException.
 */
package app.click;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.binding.AutoAiPanelBinding;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;
import util.BoolUtils;

/**
 * Shared click listener; {@code clickAction} selects which screen action runs on {@code target}.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 3 have their own case, and every other value, negatives
     * included, falls to the home screen settings action.
     */
    public final int clickAction;
    /**
     * Held as Object so one listener class can serve several screens; the cast in each case is
     * checked only when a click arrives.
     */
    public final Object target;

    public ActionClickListener(int i, Object obj) {
        this.clickAction = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.clickAction) {
            case 0:
                ErrorPopupDialog errorPopupDialog = (ErrorPopupDialog) this.target;
                int defaultRequest = ErrorPopupDialog.DEFAULT_REQUEST;
                // A null target passes the cast above, so this check is where a listener built
                // with null fails, with Kotlin's null-parameter exception.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorPopupDialog, "this$0");
                errorPopupDialog.dismiss();
                return;
            case 1:
                DownloadRemoveBgImageFragment downloadRemoveBgImageFragment = (DownloadRemoveBgImageFragment) this.target;
                int initialValue = DownloadRemoveBgImageFragment.INITIAL_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadRemoveBgImageFragment, "this$0");
                int premiumDefaultValue = PremiumPlanActivity.DEFAULT_VALUE;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached; the context and the tag string go to the premium screen's intent
                // factory.
                downloadRemoveBgImageFragment.startActivity(PremiumPlanActivity.Companion.newIntent(downloadRemoveBgImageFragment.requireContext(), "download_image_banner"));
                return;
            case 2:
                EffectSelectionActivity effectSelectionActivity = (EffectSelectionActivity) this.target;
                int indexFirst = EffectSelectionActivity.INDEX_FIRST;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(effectSelectionActivity, "this$0");
                // The tutorial is hidden through the view model first, then an event is logged
                // with an empty bundle.
                effectSelectionActivity.getViewModel().hideTutorial();
                Bundle bundle = new Bundle();
                com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_ANIME_STYLE_PICKER_CLICK_BUTTON", bundle);
                return;
            case 3:
                EditPhotoActivity editPhotoActivity = (EditPhotoActivity) this.target;
                int defaultMode = EditPhotoActivity.defaultMode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editPhotoActivity, "this$0");
                AutoAiPanelBinding autoAiPanelBinding = editPhotoActivity.tutorialBinding;
                // tutorialBinding may be null, and then autoAiView and bool both stay null.
                View autoAiView = autoAiPanelBinding != null ? autoAiPanelBinding.autoAiView : null;
                Boolean bool = null;
                if (autoAiView != null) {
                    // Visibility 0 is View.VISIBLE, so bool is true only while the auto AI panel
                    // is on screen; INVISIBLE or GONE gives false.
                    bool = Boolean.valueOf(autoAiView.getVisibility() == 0);
                }
                // The auto AI step is showing: mark it as seen and move on to the brush step.
                if (BoolUtils.isTrue(bool)) {
                    IxveLioApplication ixveLioApplication = IxveLioApplication.instance;
                    // Mode 0 is MODE_PRIVATE; apply() writes the flag asynchronously, so showing
                    // the brush step does not wait on disk.
                    IxveLioApplication.Companion.getInstance().getSharedPreferences("snap_edit", 0).edit().putBoolean("SHOWN_AI_TUTORIAL", true).apply();
                    Bundle bundle2 = new Bundle();
                    com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_BUTTON", bundle2);
                    editPhotoActivity.showBrushTutorial();
                    return;
                }
                // Reached when the auto AI panel is not visible: the brush click is logged and the
                // whole tutorial is closed rather than advanced.
                Bundle bundle3 = new Bundle();
                com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_BRUSH_CLICK_BUTTON", bundle3);
                editPhotoActivity.dismissTutorial();
                return;
            default:
                HomeActivity homeActivity = (HomeActivity) this.target;
                int zeroValue = HomeActivity.ZERO_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // Explicit intent to the settings screen, started with the home activity as
                // context.
                homeActivity.startActivity(new Intent(homeActivity, SettingActivity.class));
                return;
        }
    }
}
