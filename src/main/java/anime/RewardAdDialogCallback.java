/*
 * Dialog button labelled with the watch-again text. When pressed, it asks AdsService to show a
 * rewarded ad at the anime position and then dismisses the dialog. One of the callbacks it passes,
 * ShowRewardAdDialogAction, builds the dialog that holds this button, so the prompt can appear
 * again.
 */
package anime;

import android.app.Dialog;

import com.removebg.app.R;

import app.click.DialogButton;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

public final class RewardAdDialogCallback implements DialogButton {
    public final AnimeResultActivity activity;

    public RewardAdDialogCallback(AnimeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(Dialog dialog) {
        final AnimeResultActivity activity = this.activity;
        final int INITIAL_STATE = AnimeResultActivity.INITIAL_STATE;
        // Three callbacks go to AdsService, in this order: a do-nothing action, one that reopens
        // the watch-ad prompt, and one that shows an anime interstitial.
        AdsService.showRewardedAdAlways(AdsService.INSTANCE, activity, AdsService.AdsPosition.ANIME, EmptyAction.instance, new ShowRewardAdDialogAction(activity), new ShowAnimeAdAction(activity));
        // Dismissal comes after the ad request has been made; a null dialog is tolerated.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final String getLabel() {
        String string = this.activity.getString(R.string.popup_error_btn_watch_again);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_error_btn_watch_again)");
        return string;
    }
}
