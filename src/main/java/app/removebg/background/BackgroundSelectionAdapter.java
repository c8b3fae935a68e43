/*
 * Routes the background list controller's callbacks to the edit-background fragment. Color and
 * photo taps pass the group and chosen item to the view model's selectItem. The color-picker tile
 * opens a picker dialog whose result reaches AddCustomColorAction, and the photo-picker tile
 * starts the image picker activity through the fragment's result launcher.
 */
package app.removebg.background;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import app.colorpicker.ColorPickerDialogFragment;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.removebg.editbackground.BackgroundSelectionController;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editbackground.RemoveBackgroundImagePickerActivity;

public final class BackgroundSelectionAdapter implements BackgroundSelectionController.Callbacks {
    public final EditBackgroundFragment fragment;

    public BackgroundSelectionAdapter(EditBackgroundFragment editBackgroundFragment) {
        this.fragment = editBackgroundFragment;
    }

    @Override // ixvelio.app.remove.screen.removebg.editbackground.BackgroundSelectionController.Callbacks
    public void onColorSelected(BackgroundItem.Color colorGroup, String itemId) {
        // itemId must be non-null; the colorGroup argument is not checked here.
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        EditBackgroundFragment this$0 = this.fragment;
        int defaultTab = EditBackgroundFragment.DEFAULT_TAB;
        this$0.getViewModel().selectItem(colorGroup, itemId);
    }

    @Override // ixvelio.app.remove.screen.removebg.editbackground.BackgroundSelectionController.Callbacks
    public void onPhotoSelected(BackgroundItem.Photo localPhoto, String photoBackground) {
        EditBackgroundFragment this$0 = this.fragment;
        int defaultTab = EditBackgroundFragment.DEFAULT_TAB;
        this$0.getViewModel().selectItem(localPhoto, photoBackground);
    }

    @Override // ixvelio.app.remove.screen.removebg.editbackground.BackgroundSelectionController.Callbacks
    public void onColorPickerClick() {
        EditBackgroundFragment this$0 = this.fragment;
        int defaultTab = EditBackgroundFragment.DEFAULT_TAB;
        FragmentManager childFragmentManager = this$0.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        LifecycleOwner lifecycleOwner = this$0.getViewLifecycleOwner();
        // The listener is registered before the dialog is shown so the "color_picker" result has a
        // receiver. Tying it to the view lifecycle removes it once the view is destroyed, and a
        // later click replaces it under the same key.
        childFragmentManager.setFragmentResultListener("color_picker", lifecycleOwner, new ColorPickerResultListener(new AddCustomColorAction(this$0)));
        // The dialog is shown on the child fragment manager, the same one the result listener was
        // set on, so the result is routed back here.
        new ColorPickerDialogFragment().show(childFragmentManager, null);
    }


    @Override // ixvelio.app.remove.screen.removebg.editbackground.BackgroundSelectionController.Callbacks
    public void onPhotoPickerClick() {
        EditBackgroundFragment this$0 = this.fragment;
        // The launcher has to exist already on the fragment; the picked image comes back through
        // its registered callback, not through this method.
        androidx.activity.result.ActivityResultLauncher launcher = this$0.imagePickerLauncher;
        int pickerMode = RemoveBackgroundImagePickerActivity.DEFAULT_PICKER_MODE;
        Context context = this$0.requireContext();
        Intent intent = new Intent(context, RemoveBackgroundImagePickerActivity.class);
        // These extras tag the request with the remove-background feature and ask the picker to
        // send a result back.
        intent.putExtra("FEATURE", "REMOVE_BACKGROUND");
        intent.putExtra("SHOULD_SEND_RESULT", true);
        launcher.launch(intent);
    }
}
