package app.removebg.editor;

import app.click.TierSelectionSheet;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/**
 * Listener of the remove-background download sheet: either opens the premium plans
 * or shows an ad and then saves the result.
 */
public final class PremiumDownloadListener implements TierSelectionSheet.TierSelectionListener {

    public final RemoveBackgroundMainEditorFragment fragment;

    public PremiumDownloadListener(RemoveBackgroundMainEditorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shows an ad; [AdCompleteCallback] saves the result afterwards.
     */
    @Override
    public final void onFreeSelected() {
        AdsService adsService = AdsService.INSTANCE;
        androidx.fragment.app.FragmentActivity host = fragment.requireActivity();
        AdCompleteCallback onAdShowed = new AdCompleteCallback(fragment);
        adsService.getClass();

        // Saving is deferred to the ad callback. The bitmap is read from the editor view only when
        // that callback runs.
        AdsService.showInterstitial(host, AdsService.AdsPosition.REMOVE_BG, onAdShowed);
    }

    /**
     * Opens the premium plans screen.
     */
    @Override
    public final void onProSelected() {
        androidx.activity.result.ActivityResultLauncher<android.content.Intent> imagePickerLauncher = fragment.getImagePickerLauncher();

        // Nothing is saved on this path. The result is saved only through the free option.
        imagePickerLauncher.launch(PremiumPlanActivity.Companion.newIntent(fragment.requireContext(), "select_remove_bg_download_popup"));
    }
}
