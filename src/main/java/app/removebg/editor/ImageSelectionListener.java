package app.removebg.editor;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/**
 * The download button's listener when no tier sheet is shown: the free save (ad, then the result
 * is saved), as the sheet's free option does it.
 */
public final class ImageSelectionListener implements Runnable {

    public final RemoveBackgroundMainEditorFragment fragment;

    public ImageSelectionListener(RemoveBackgroundMainEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        new PremiumDownloadListener(fragment).onFreeSelected();
    }
}
