package app.removebg.editor;

import app.binding.EditorBinding;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/**
 * Callback handed to the ads service; requests the current bitmap from the editor view
 * and passes it on to [ResultBitmapCallback].
 */
public final class AdCompleteCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final RemoveBackgroundMainEditorFragment fragment;

    public AdCompleteCallback(RemoveBackgroundMainEditorFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return l();
    }

    public final Object l() {
        EditorBinding editorBinding = fragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(editorBinding);

        // Get the bitmap from the editor view and pass it to the next lambda.
        editorBinding.compositeView.doWithBitmap(new ResultBitmapCallback(fragment));

        return kotlin.Unit.INSTANCE;
    }
}
