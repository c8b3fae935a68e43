/*
 * Dispatches clicks that close dialogs, leave screens or start home and editor actions, selecting
 * the branch by the integer kind and casting the target to the matching type. Several branches
 * invoke an optional Kotlin callback held by the target, and two log analytics events. Kind 0 does
 * nothing, and kinds above 5 finish the settings activity.
 */
package app.handlers;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.click.DownloadRemoveBgImageFragment;
import app.click.ExitAppDialog;

import kotlin.jvm.functions.Function0;

import analytics.AnalyticsHolder;

import app.binding.EditPhotoBinding;

import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;

import app.colorpicker.ColorPickerDialogFragment;

import kotlin.Unit;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavigationClickListener(int kind, Object target) {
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
                    ExitAppDialog dialog = (ExitAppDialog) target;
                    dialog.dismiss();
                    // The dialog is dismissed before the exit callback runs; with a null callback
                    // the dialog is simply closed.
                    Function0<Unit> listener = dialog.onExitCallback;
                    if (listener != null) {
                        listener.invoke();
                    }
                    break;
                }
            case 2:
                {
                    DownloadRemoveBgImageFragment fragment = (DownloadRemoveBgImageFragment) target;
                    // Unlike the exit dialog, this branch does not dismiss the fragment itself.
                    // Closing is left to onCloseListener, and nothing happens when it is null.
                    Function0<Unit> listener = fragment.onCloseListener;
                    if (listener != null) {
                        listener.invoke();
                    }
                    break;
                }
            case 3:
                {
                    androidx.fragment.app.DialogFragment dialog = (ColorPickerDialogFragment) target;
                    dialog.dismiss();
                    break;
                }
            case 4:
                {
                    EditPhotoActivity activity = (EditPhotoActivity) target;
                    activity.dismissTutorial();
                    Bundle bundle = new Bundle();
                    AnalyticsHolder.get().client.logEvent(null, "TUTORIAL_VIEW_BRUSH_CLICK_SPOTLIGHT", bundle, false);
                    EditPhotoBinding binding = activity.binding;
                    // Clicking the brush tool programmatically runs its own click handling, so the
                    // spotlight tap acts like choosing the brush once the tutorial is dismissed.
                    binding.toolsView.getBinding().vBrush.performClick();
                    break;
                }
            case 5:
                {
                    HomeActivity activity = (HomeActivity) target;
                    // Requests storage permission with argument 1 before logging the try-now
                    // click.
                    activity.requestStoragePermission(1);
                    Bundle bundle = new Bundle();
                    AnalyticsHolder.get().client.logEvent(null, "HOMEPAGE_CLICK_TRY_NOW", bundle, false);
                    break;
                }
            default:
                {
                    Activity activity = (SettingActivity) target;
                    activity.finish();
                    break;
                }
        }
    }
}
