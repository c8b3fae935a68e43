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
        androidx.fragment.app.u_2 host = fragment.W();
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
        androidx.fragment.app.r imagePickerLauncher = fragment.imagePickerLauncher;
        int companion = PremiumPlanActivity.Companion;

        // Nothing is saved on this path. The result is saved only through the free option.
        imagePickerLauncher.a(PremiumPlanActivity.IntentBuilder.newIntent(fragment.X(), "select_remove_bg_download_popup"));
    }
}
