/*
 * Routes a click to one of several screens, chosen by the action code given at construction. The
 * target object is cast to the type that action expects, so the code and the target must be paired
 * or onClick throws ClassCastException. Most branches log an analytics event through
 * AnalyticsHolder's tracker and then call into the target: reporting a tier choice, setting a
 * rating, reloading, asking to revert edits, opening model selection, or handling back.
 */
package app.click;

import android.os.Bundle;
import android.view.View;

import com.removebg.app.R;

import analytics.AnalyticsHolder;
import app.base.BaseActivity;
import app.binding.EnhanceImageBinding;
import app.editor.RevertCancelHandler;
import app.editor.RevertConfirmHandler;
import app.util.BundleUtils;
import app.util.BundleFactory;
import kotlin.Pair;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 4 have their own cases, and any other value falls to
     * default.
     */
    public final int action;
    /**
     * Its runtime type must match the action: TierSelectionSheet for 0, RatingDialog for 1,
     * AnimeResultActivity for 2, EditPhotoActivity for 3, EnhanceImageActivity for 4,
     * RemoveBackgroundMainEditorFragment otherwise.
     */
    public final Object target;

    public DispatchingClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                TierSelectionSheet sheet = (TierSelectionSheet) this.target;
                int i = TierSelectionSheet.DEFAULT_ID;
                Bundle bundle = new Bundle();
                // Logs the tier as standard, calls onFreeSelected if a listener is set, and
                // dismisses the sheet whether or not one is.
                bundle.putAll(BundleUtils.bundleOf(new Pair<>("tier", "standard")));
                AnalyticsHolder.getInstance().tracker.logEvent(null, "POPUP_ENHANCE_SELECT_TIER_TAP", bundle, false);
                TierSelectionSheet.TierSelectionListener listener = sheet.listener;
                if (listener != null) {
                    listener.onFreeSelected();
                }
                sheet.dismiss();
                return;
            }
            case 1: {
                RatingDialog dialog = (RatingDialog) this.target;
                int i = RatingDialog.DEFAULT_ID;
                // Always selects a rating of 5.
                dialog.selectRating(5);
                return;
            }
            case 2: {
                AnimeResultActivity activity = (AnimeResultActivity) this.target;
                int i = AnimeResultActivity.DEFAULT_ID;
                // Shows the loading state before asking the view model to reload.
                activity.showLoading();
                activity.getViewModel().reload();
                return;
            }
            case 3: {
                EditPhotoActivity activity = (EditPhotoActivity) this.target;
                int i = EditPhotoActivity.DEFAULT_ID;
                String sessionId = activity.getSessionId();
                Bundle bundle = BundleFactory.create();
                String fallback = "";
                // A null session id is logged as an empty string.
                bundle.putString("session_id", sessionId == null ? "" : sessionId);
                AnalyticsHolder.getInstance().tracker.logEvent(null, "EDITOR_CLICK_REVERT", bundle, false);
                // The revert popup opens only when there is edit history; with an empty history,
                // only the EDITOR_CLICK_REVERT event is logged.
                if (!activity.getViewModel().editHistory.isEmpty()) {
                    String launchSessionId = activity.getSessionId();
                    Bundle launchBundle = BundleFactory.create();
                    launchBundle.putString("session_id", launchSessionId != null ? launchSessionId : fallback);
                    AnalyticsHolder.getInstance().tracker.logEvent(null, "POPUP_REVERT_LAUNCH", launchBundle, false);
                    String title = activity.getString(R.string.popup_revert_title);
                    String body = activity.getString(R.string.popup_revert_body);
                    String button = activity.getString(R.string.popup_revert_button);
                    // Title, body and button text come from string resources; RevertConfirmHandler
                    // and RevertCancelHandler each receive the activity.
                    BaseActivity.showConfirmDialog(activity, title, body, button, new RevertConfirmHandler(activity), new RevertCancelHandler(activity), 4);
                }
                return;
            }
            case 4: {
                EnhanceImageActivity activity = (EnhanceImageActivity) this.target;
                int i = EnhanceImageActivity.DEFAULT_ID;
                EnhanceImageBinding binding = activity.binding;
                // Clicks the real select-model button first, then logs the spotlight event and
                // dismisses the tutorial.
                binding.btnSelectModel.performClick();
                Bundle bundle = new Bundle();
                AnalyticsHolder.getInstance().tracker.logEvent(null, "TUTORIAL_VIEW_SELECT_MODEL_CLICK_SPOTLIGHT", bundle, false);
                activity.dismissTutorial();
                return;
            }
            default: {
                // Any action code besides 0 to 4, including negative ones, ends here.
                RemoveBackgroundMainEditorFragment fragment = (RemoveBackgroundMainEditorFragment) this.target;
                int i = RemoveBackgroundMainEditorFragment.defaultIndex;
                fragment.handleBackPress();
                return;
            }
        }
    }
}
