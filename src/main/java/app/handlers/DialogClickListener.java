/*
 * Routes a click to one of five dialog or screen actions chosen by the construction-time kind,
 * with the target cast to the type that kind requires. Most branches close something (a dialog, a
 * tutorial or a navigation entry), and several log a named analytics event. The settings branch
 * instead opens the rating dialog. Kind 0 does nothing, and unknown kinds fall to the settings
 * branch.
 */
package app.handlers;

import android.os.Bundle;
import android.view.View;

import app.click.ExitAppDialog;
import app.click.RatingDialog;
import app.click.ShareAppDialog;

import androidx.navigation.fragment.NavHostFragment;

import analytics.AnalyticsHolder;

import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.setting.SettingActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                break;
            case 1:
                {
                    androidx.fragment.app.DialogFragment dialog = (ExitAppDialog) target;
                    dialog.dismiss();
                    break;
                }
            case 2:
                {
                    androidx.fragment.app.DialogFragment dialog = (ShareAppDialog) target;
                    Bundle bundle = new Bundle();
                    // The close event is logged before dismissing, while the tutorial branch below
                    // dismisses first and logs afterwards.
                    AnalyticsHolder.get().client.logEvent(null, "POPUP_SHARE_APP_CLICK_CLOSE", bundle, false);
                    dialog.dismiss();
                    break;
                }
            case 3:
                {
                    EditPhotoActivity activity = (EditPhotoActivity) target;
                    activity.dismissTutorial();
                    Bundle bundle = new Bundle();
                    AnalyticsHolder.get().client.logEvent(null, "TUTORIAL_VIEW_BRUSH_CLICK_DISMISS", bundle, false);
                    break;
                }
            case 4:
                {
                    EditBackgroundFragment fragment = (EditBackgroundFragment) target;
                    NavHostFragment.findNavController(fragment).popBackStack();
                    break;
                }
            default:
                {
                    // Any kind above 4 ends up here, so the target must then be a SettingActivity.
                    androidx.fragment.app.FragmentActivity activity = (SettingActivity) target;
                    Bundle bundle = new Bundle();
                    AnalyticsHolder.get().client.logEvent(null, "SETTING_CLICK_RATE", bundle, false);
                    // Shows a new rating dialog created with false, under the tag
                    // RatingDialogFragment, through the settings activity's support fragment
                    // manager.
                    RatingDialog.Factory.newInstance(false).show(activity.getSupportFragmentManager(), "RatingDialogFragment");
                    break;
                }
        }
    }
}
