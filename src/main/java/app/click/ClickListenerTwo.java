/*
 * Dispatches a click to one of seven actions, chosen by the integer given at construction; the
 * stored target is cast to that action's screen type at click time. Two cases are the dismiss
 * paths of tutorials whose buttons ActionClickListener handles, and they log ..._CLICK_DISMISS
 * events instead. Case 5 is the only one that passes the clicked view on; every other case ignores
 * it.
 */
package app.click;

import android.os.Bundle;
import android.view.View;

import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundSelectionController;
import ixvelio.app.remove.screen.restyle.RestyleActivity;

/**
 * Shared click listener; {@code clickAction} selects which screen action runs on {@code target}.
 */
public final class ClickListenerTwo implements View.OnClickListener {
    /**
     * Values 0 to 5 have their own case; any other value runs the restyle screen's back action.
     */
    public final int clickAction;
    /**
     * Cast per case at click time, so the caller must pair each code with the matching screen
     * object.
     */
    public final Object target;

    public ClickListenerTwo(int i, Object obj) {
        this.clickAction = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.clickAction) {
            case 0:
                EnhanceModeBottomSheet enhanceModeBottomSheet = (EnhanceModeBottomSheet) this.target;
                int defaultRequest = EnhanceModeBottomSheet.DEFAULT_REQUEST;
                // Catches a null target, which the cast above lets through.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(enhanceModeBottomSheet, "this$0");
                enhanceModeBottomSheet.dismiss();
                return;
            case 1:
                DownloadRemoveBgImageFragment downloadRemoveBgImageFragment = (DownloadRemoveBgImageFragment) this.target;
                int initialValue = DownloadRemoveBgImageFragment.INITIAL_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadRemoveBgImageFragment, "this$0");
                // The share callback is optional; when none is set, the click does nothing.
                kotlin.jvm.functions.Function0<kotlin.Unit> function0 = downloadRemoveBgImageFragment.getOnShareListener();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 2:
                EffectSelectionActivity effectSelectionActivity = (EffectSelectionActivity) this.target;
                int indexFirst = EffectSelectionActivity.INDEX_FIRST;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(effectSelectionActivity, "this$0");
                // Same steps as the button path in ActionClickListener case 2, but the dismiss
                // event is logged.
                effectSelectionActivity.getViewModel().hideTutorial();
                Bundle bundle = new Bundle();
                com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_ANIME_STYLE_PICKER_CLICK_DISMISS", bundle);
                return;
            case 3:
                EditPhotoActivity editPhotoActivity = (EditPhotoActivity) this.target;
                int defaultMode = EditPhotoActivity.defaultMode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editPhotoActivity, "this$0");
                Bundle bundle2 = new Bundle();
                com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_DISMISS", bundle2);
                // This case writes no preference flag and does not call showBrushTutorial, unlike
                // the button path in ActionClickListener case 3.
                editPhotoActivity.dismissAiTutorial();
                return;
            case 4:
                HomeActivity homeActivity = (HomeActivity) this.target;
                int zeroValue = HomeActivity.ZERO_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // 5 is passed to requestStoragePermission as is, and the add-photo event is logged
                // once that call returns.
                homeActivity.requestStoragePermission(5);
                Bundle bundle3 = new Bundle();
                com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("HOMEPAGE_CLICK_ADD_PHOTO", bundle3);
                return;
            case 5:
                // No null check on the target here; the controller and the clicked view go
                // straight to the static handler.
                BackgroundSelectionController.onColorPickerClick((BackgroundSelectionController) this.target, view);
                return;
            default:
                RestyleActivity restyleActivity = (RestyleActivity) this.target;
                int restyleInitialValue = RestyleActivity.INITIAL_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restyleActivity, "this$0");
                // Runs the activity's back handling, as if the system back button was pressed.
                restyleActivity.onBackPressed();
                return;
        }
    }
}
