/*
 * Builds the NavDirections for the editor's two outgoing actions. Each factory packs its arguments
 * into a Bundle and pairs it with the action id in the private Action holder, which the navigation
 * controller reads through getActionId and getArguments.
 */
package ixvelio.app.remove.screen.removebg.editor;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.removebg.app.R;

import app.removebg.crop.CropImageArgs;

/**
 * Where the brush editor navigates: to the crop screen with the image and mask paths, and to the
 * edit background screen with the cut-out's path.
 */
public final class RemoveBackgroundMainEditorFragmentDirections {
    private RemoveBackgroundMainEditorFragmentDirections() {
    }

    public static NavDirections actionEditorToCrop(String bitmapPath, String maskPath) {
        // CropImageArgs.toBundle decides the keys for the two paths.
        return new Action(R.id.action_editor_to_crop, new CropImageArgs(bitmapPath, maskPath).toBundle());
    }

    public static NavDirections actionEditorToEditBackground(String editFilePath) {
        Bundle bundle = new Bundle();
        // The destination receives the cut-out's path under the key "editFilePath".
        bundle.putString("editFilePath", editFilePath);
        return new Action(R.id.action_editor_to_edit_background, bundle);
    }

    private static final class Action implements NavDirections {
        private final int actionId;
        private final Bundle arguments;

        Action(int actionId, Bundle arguments) {
            this.actionId = actionId;
            this.arguments = arguments;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override
        public Bundle getArguments() {
            return arguments;
        }
    }
}
