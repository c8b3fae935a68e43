/*
 * Callback that drives the brush size preview. Its first argument shows or hides the preview. When
 * showing, the second argument sets both the preview's width and height and also becomes the pad's
 * brush size. Hiding ignores the size and leaves the brush size unchanged.
 */
package app.editor;

import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.binding.EditPhotoBinding;

import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class PadSizeUpdater extends Lambda<Unit> implements Function2<Boolean, Integer, Unit> {
    public final EditPhotoActivity activity;

    public PadSizeUpdater(EditPhotoActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Boolean p0, Integer p1) {
        // Unboxing null arguments here would throw NullPointerException.
        boolean show = p0.booleanValue();
        int size = p1.intValue();
        if (show) {
            EditPhotoBinding editPhotoBinding = this.activity.binding;
            if (editPhotoBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Visibility 0 is VISIBLE.
            editPhotoBinding.previewContainer.setVisibility(0);
            EditPhotoBinding editPhotoBinding2 = this.activity.binding;
            if (editPhotoBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ViewGroup.LayoutParams lp = editPhotoBinding2.previewContainer.getLayoutParams();
            // The size is in pixels, since layout params take pixel values. A size of 40 gives a
            // 40 by 40 square preview.
            lp.width = size;
            lp.height = size;
            EditPhotoBinding editPhotoBinding3 = this.activity.binding;
            if (editPhotoBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The changed params must be set back on the view for the new size to take effect in
            // layout.
            editPhotoBinding3.previewContainer.setLayoutParams(lp);
            EditPhotoBinding editPhotoBinding4 = this.activity.binding;
            if (editPhotoBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            editPhotoBinding4.previewContainer.invalidate();
            EditPhotoBinding editPhotoBinding5 = this.activity.binding;
            if (editPhotoBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The brush size is updated only on the show path, so the value last shown is the one
            // the pad keeps.
            editPhotoBinding5.padView.setBrushSize(size);
        } else {
            EditPhotoBinding editPhotoBinding6 = this.activity.binding;
            if (editPhotoBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Visibility 8 is GONE, which removes the preview from layout.
            editPhotoBinding6.previewContainer.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
