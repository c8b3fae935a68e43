/*
 * Dispatches a click to one of four actions, chosen by the code given at construction, casting the
 * stored target to its screen type when the click arrives. The actions close the exit dialog,
 * return a picked color through the parent fragment manager, and fire the editor's auto AI
 * detection from the tutorial spotlight. The last opens the app's store page from the home screen.
 */
package app.click;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.binding.EditPhotoBinding;
import app.colorpicker.ColorPickerDialogFragment;
import app.remote.AppRemoteConfig;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.home.HomeActivity;

/**
 * Shared click listener; {@code clickAction} selects which screen action runs on {@code target}.
 */
public final class PopupClickListener implements View.OnClickListener {
    /**
     * 0 to 2 have their own case; any other value runs the store-page action.
     */
    public final int clickAction;
    public final Object target;

    public PopupClickListener(int i, Object obj) {
        this.clickAction = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // i only supplies the 0 in the length test below, and str stays null until a store id is
        // chosen.
        int i = 0;
        String str = null;
        switch (this.clickAction) {
            case 0:
                ExitAppDialog exitAppDialog = (ExitAppDialog) this.target;
                int defaultRequest = ExitAppDialog.DEFAULT_REQUEST;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exitAppDialog, "this$0");
                exitAppDialog.dismiss();
                return;
            case 1:
                ColorPickerDialogFragment colorPickerDialogFragment = (ColorPickerDialogFragment) this.target;
                int defaultValue = ColorPickerDialogFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(colorPickerDialogFragment, "this$0");
                app.binding.ColorPickerDialogBinding colorBinding = colorPickerDialogFragment.binding;
                // binding is a nullable field; checkNotNull throws here if it is null when the
                // click arrives.
                kotlin.jvm.internal.Intrinsics.checkNotNull(colorBinding);
                // The result is the text currently shown in the binding's h view, so receivers get
                // that display string rather than a parsed color value.
                String color = ((TextView) colorBinding.h).getText().toString();
                // A single entry: receivers find the color under the key bundle_color.
                Bundle result = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("bundle_color", color));
                androidx.fragment.app.FragmentManager fragmentManager = colorPickerDialogFragment.getParentFragmentManager();
                // The listener registered under the "color_picker" key, if there is one.
                // Deliver the picked color now if the listener is started, otherwise keep it for later.
                // A registered listener that is not yet STARTED is treated like no listener.
                // The result is stored under the same key instead, replacing any earlier
                // result kept there.
                fragmentManager.setFragmentResult("color_picker", result);
                // The dialog is dismissed only after the result is set, so a started listener has
                // already received it.
                colorPickerDialogFragment.dismiss();
                return;
            case 2:
                EditPhotoActivity editPhotoActivity = (EditPhotoActivity) this.target;
                int defaultMode = EditPhotoActivity.defaultMode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editPhotoActivity, "this$0");
                // The AI tutorial is closed first; then the editor's detect button is clicked in
                // code, so the spotlight acts like a tap on that button.
                editPhotoActivity.dismissAiTutorial();
                EditPhotoBinding editPhotoBinding = editPhotoActivity.binding;
                if (editPhotoBinding == null) {
                    // binding is a lateinit property; this call throws
                    // UninitializedPropertyAccessException when it has not been assigned yet.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // performClick runs the button's own click listener, so detection follows the same
                // path as a user tap.
                editPhotoBinding.vEditor.getBinding().vDetectAI.performClick();
                Bundle bundle = new Bundle();
                com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_SPOTLIGHT", bundle);
                return;
            default:
                HomeActivity homeActivity = (HomeActivity) this.target;
                int zeroValue = HomeActivity.ZERO_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                AppRemoteConfig appRemoteConfig = AppRemoteConfig.INSTANCE;
                String ixveLioAppId = AppRemoteConfig.getFetchConfig().getIxveLioAppId();
                // Fall back to the default store id when the remote value is missing or empty.
                if (ixveLioAppId != null) {
                    // Worked example: an id of "abc" passes the length test and str becomes "abc";
                    // an empty id fails it, str stays null, and the default below is used.
                    if ((ixveLioAppId.length() > 0 ? 1 : i) != 0) {
                        str = ixveLioAppId;
                    }
                    if (str == null) {
                        str = "com.example.app";
                    }
                } else {
                    str = "com.example.app";
                }
                try {
                    homeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + str)));
                    return;
                } catch (ActivityNotFoundException unused) {
                    homeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + str)));
                    return;
                }
        }
    }
}
