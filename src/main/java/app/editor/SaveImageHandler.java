/*
 * Callback for the save action. It shows a loading message through the activity, then asks the
 * view model to save the image to the gallery. The loading request comes first, so it is issued
 * before the save begins.
 */
package app.editor;

import com.removebg.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class SaveImageHandler extends Lambda<Unit> implements Function0<Unit> {
   public final EditPhotoActivity activity;

   public SaveImageHandler(EditPhotoActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Unit invoke() {
      int defaultMode = EditPhotoActivity.defaultMode;
      String message = this.activity.getString(R.string.popup_loading_save_image);
      // getString should not return null here. The Kotlin runtime check throws at once if it does.
      Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.popup_loading_save_image)");
      this.activity.showLoadingIfStarted(message);
      this.activity.getViewModel().saveImageToGallery();
      return Unit.INSTANCE;
   }
}
