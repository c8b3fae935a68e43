/*
 * Zero-argument function that shows a dialog saying the ad must be watched. The dialog offers a
 * watch-again button, RewardAdDialogCallback, and a cancel button, CancelDialogCallback, which
 * finishes the activity. The dialog cannot be cancelled, so the user must pick one of the two.
 * Because watch-again starts the ad flow that can call this action again, the prompt can repeat.
 */
package anime;

import app.click.CommonDialog;

import com.removebg.app.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

import kotlin.Unit;

public final class ShowRewardAdDialogAction extends Lambda<Unit> implements Function0<Unit> {
    public final AnimeResultActivity activity;

    public ShowRewardAdDialogAction(AnimeResultActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        AnimeResultActivity activity2 = this.activity;
        int INITIAL_STATE = AnimeResultActivity.INITIAL_STATE;
        String string = activity2.getString(R.string.popup_error_must_watch_ad);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_error_must_watch_ad)");
        RewardAdDialogCallback positive_callback = new RewardAdDialogCallback(activity2);
        CancelDialogCallback secondary_callback = new CancelDialogCallback(activity2);
        Integer icon = R.drawable.img_complete_view_rewarded_ad;
        CommonDialog dialog = new CommonDialog();
        // The title is left empty, so the message and icon carry the dialog's content.
        dialog.title = "";
        dialog.message = string;
        dialog.title = "";
        dialog.positiveButton = positive_callback;
        dialog.secondaryButton = secondary_callback;
        // With cancelling turned off, back presses and outside taps cannot close the dialog; only
        // its buttons can.
        dialog.setCancelable(false);
        dialog.iconResId = icon;
        dialog.gravity = 17;
        dialog.onDismissed = null;
        // Shown through the activity's fragment manager with no tag.
        dialog.show(activity2.getSupportFragmentManager(), null);
        return Unit.INSTANCE;
    }
}
