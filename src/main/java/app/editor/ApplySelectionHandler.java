/*
 * Callback that takes a bitmap and hands it to the editor's view model for erasing, together with
 * the ids and object types currently selected on the pad view. Both lists come from the same pad
 * view, read just before the erase call.
 */
package app.editor;

import android.graphics.Bitmap;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.binding.EditPhotoBinding;

import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class ApplySelectionHandler extends Lambda<Unit> implements Function1<Bitmap, Unit> {
    public final EditPhotoActivity activity;

    public ApplySelectionHandler(EditPhotoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Bitmap bitmap) {
        EditPhotoViewModel viewModel = this.activity.getViewModel();
        EditPhotoBinding editPhotoBinding = this.activity.binding;
        // A null binding means the activity has not set it yet; the Kotlin runtime call then
        // throws UninitializedPropertyAccessException, so the bare throw after it is never
        // reached.
        if (editPhotoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        List<String> selectedIds = editPhotoBinding.padView.getSelectedIds();
        EditPhotoBinding editPhotoBinding2 = this.activity.binding;
        if (editPhotoBinding2 != null) {
            // The ids, the object types and the bitmap are passed together in one call, so the
            // view model receives the selection as it stood when this callback ran.
            viewModel.erase(selectedIds, editPhotoBinding2.padView.getSelectedObjectTypes(), bitmap);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
