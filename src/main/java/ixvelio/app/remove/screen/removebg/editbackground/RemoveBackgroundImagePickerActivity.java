/*
 * Subclasses ImagePickerActivity without overriding anything, adding only two int constants set to
 * zero.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;

public final class RemoveBackgroundImagePickerActivity extends ImagePickerActivity {
   public static final int $stable = 0;
   public static final int DEFAULT_PICKER_MODE = 0;
}
