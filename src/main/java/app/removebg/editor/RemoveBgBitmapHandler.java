/*
 * Hands a bitmap from a callback to the editor view model: on invoke it looks up the view model
 * through the fragment and passes both to launchCropAction, and it returns Unit whatever the
 * input.
 */
package app.removebg.editor;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/**
 * Receives a [Bitmap] and launches [CropActionCoroutine] in the editor view model's scope.
 */
public final class RemoveBgBitmapHandler extends Lambda<Unit> implements Function1<Bitmap, Unit> {

    public final RemoveBackgroundMainEditorFragment fragment;

    public RemoveBgBitmapHandler(RemoveBackgroundMainEditorFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Bitmap bitmap) {
        // A null bitmap skips the launch without any other effect, so the caller gets no sign that
        // nothing was cropped.
        if (bitmap != null) {
            RemoveBackgroundMainEditorFragment fragment = this.fragment;
            RemoveBackgroundEditorViewModel editorViewModel = fragment.getEditorViewModel();
            editorViewModel.getClass();

            RemoveBackgroundEditorListenerKt.launchCropAction(editorViewModel, bitmap);
        }
        return Unit.INSTANCE;
    }
}
