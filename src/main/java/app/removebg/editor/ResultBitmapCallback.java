/*
 * Ends the ad-complete flow: AdCompleteCallback passes this object to the editor view's
 * doWithBitmap, and the bitmap it receives is handed to saveMaskedBitmapToGallery.
 */
package app.removebg.editor;

import android.graphics.Bitmap;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/**
 * Receives the bitmap from the editor view and hands it to the view model.
 */
public final class ResultBitmapCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final RemoveBackgroundMainEditorFragment fragment;

    public ResultBitmapCallback(RemoveBackgroundMainEditorFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        return b(obj);
    }

    public final Object b(Object obj) {
        // The cast accepts null; a null bitmap skips saving and Unit is still returned.
        Bitmap bitmap = (Bitmap) obj;
        if (bitmap != null) {
            RemoveBackgroundMainEditorFragment fragment = this.fragment;
            fragment.getEditorViewModel().saveMaskedBitmapToGallery(bitmap);
        }
        return kotlin.Unit.INSTANCE;
    }
}
