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
     * Values 0 to 5 pick a case in onClick; any other value falls to the default case, which
     * expects a RestyleActivity as target.
     */
    public final int clickAction;
    /**
     * Must be of the type the chosen case casts to, or onClick throws ClassCastException.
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
                mj.k_2.f(enhanceModeBottomSheet, "this$0");
                enhanceModeBottomSheet.e0();
                return;
            case 1:
                DownloadRemoveBgImageFragment downloadRemoveBgImageFragment = (DownloadRemoveBgImageFragment) this.target;
                int initialValue = DownloadRemoveBgImageFragment.INITIAL_VALUE;
                mj.k_2.f(downloadRemoveBgImageFragment, "this$0");
                lj.a_2<zi.m_2> function0 = downloadRemoveBgImageFragment.badgeBindingLazy;
                // The callback may be unset, and the click then does nothing.
                if (function0 != null) {
                    function0.l();
                    return;
                }
                return;
            case 2:
                EffectSelectionActivity effectSelectionActivity = (EffectSelectionActivity) this.target;
                int indexFirst = EffectSelectionActivity.INDEX_FIRST;
                mj.k_2.f(effectSelectionActivity, "this$0");
                effectSelectionActivity.getViewModel().hideTutorial();
                Bundle bundle = new Bundle();
                qd.a_2.a().a.b(null, "TUTORIAL_VIEW_ANIME_STYLE_PICKER_CLICK_DISMISS", bundle, false);
                return;
            case 3:
                EditPhotoActivity editPhotoActivity = (EditPhotoActivity) this.target;
                int defaultMode = EditPhotoActivity.defaultMode;
                mj.k_2.f(editPhotoActivity, "this$0");
                Bundle bundle2 = new Bundle();
                qd.a_2.a().a.b(null, "TUTORIAL_VIEW_AUTO_AI_CLICK_DISMISS", bundle2, false);
                editPhotoActivity.dismissAiTutorial();
                return;
            case 4:
                HomeActivity homeActivity = (HomeActivity) this.target;
                int zeroValue = HomeActivity.ZERO_VALUE;
                mj.k_2.f(homeActivity, "this$0");
                // Request code 5 is passed unchanged, and the add-photo event is logged only after
                // the request is made.
                homeActivity.requestStoragePermission(5);
                Bundle bundle3 = new Bundle();
                qd.a_2.a().a.b(null, "HOMEPAGE_CLICK_ADD_PHOTO", bundle3, false);
                return;
            case 5:
                // This is the only case that passes the clicked view along; the others ignore it.
                BackgroundSelectionController.onColorPickerClick((BackgroundSelectionController) this.target, view);
                return;
            default:
                RestyleActivity restyleActivity = (RestyleActivity) this.target;
                int restyleInitialValue = RestyleActivity.INITIAL_VALUE;
                mj.k_2.f(restyleActivity, "this$0");
                restyleActivity.onBackPressed();
                return;
        }
    }
}
