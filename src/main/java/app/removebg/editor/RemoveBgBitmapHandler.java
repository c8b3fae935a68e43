package app.removebg.editor;

import android.graphics.Bitmap;

import ads2.ed0;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/**
 * Receives a [Bitmap] and launches [CropActionCoroutine] in the editor view model's scope.
 */
public final class RemoveBgBitmapHandler extends mj.l_2 implements lj.l_2 {

    public final RemoveBackgroundMainEditorFragment fragment;

    public RemoveBgBitmapHandler(RemoveBackgroundMainEditorFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object b(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        // A null bitmap launches nothing; the unit value is returned either way.
        if (bitmap != null) {
            RemoveBackgroundMainEditorFragment fragment = this.fragment;
            int companion = RemoveBackgroundMainEditorFragment.Companion;
            RemoveBackgroundEditorViewModel editorViewModel = fragment.getEditorViewModel();
            editorViewModel.getClass();

            // The crop is launched in the view model's scope, not the fragment's, so it is not
            // bound to this callback.
            androidx.activity.n_2.g(
                    ed0.l(editorViewModel),
                    null,
                    0,
                    new CropActionCoroutine(editorViewModel, bitmap, null),
                    3
            );
        }
        return zi.m_2.a;
    }
}
