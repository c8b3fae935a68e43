/*
 * Handles the two choices of the tier selection sheet on the edit-background screen. The pro
 * choice opens the premium plan screen. The free choice shows an interstitial ad and passes
 * AdsService a callback that reports a reward to the fragment's view model. Both paths read the
 * fragment at the moment of the choice through requireContext or requireActivity, so the fragment
 * must be attached or the call throws.
 */
package app.removebg.background;

import app.click.TierSelectionSheet;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

public final class EditBackgroundAdListener implements TierSelectionSheet.TierSelectionListener {
    public final ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment fragment;

    public EditBackgroundAdListener(EditBackgroundFragment editBackgroundFragment) {
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final void onProSelected() {
        androidx.activity.result.ActivityResultLauncher launcher = fragment.cropLauncher;
        int companion = PremiumPlanActivity.COMPANION;
        // The pro choice starts the premium plan screen through cropLauncher, tagged with this
        // download popup as its source.
        launcher.launch(PremiumPlanActivity.Companion.newIntent(fragment.requireContext(), "select_remove_bg_download_popup"));
    }

    @Override
    public final void onFreeSelected() {
        final EditBackgroundFragment editBackgroundFragment = fragment;
        androidx.fragment.app.FragmentActivity activity = editBackgroundFragment.requireActivity();
        AdsService.AdsPosition adsPosition = AdsService.AdsPosition.REMOVE_BG;
        // A new callback, bound to this listener's fragment, is built for each free choice and
        // handed to AdsService together with the REMOVE_BG position.
        AdRewardAction rewardAction = new AdRewardAction(editBackgroundFragment);
        AdsService.showInterstitial(activity, adsPosition, rewardAction);
    }
}
