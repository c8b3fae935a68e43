package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import ixvelio.app.remove.customview.SnapDrawingView;

/**
 * Views of snap_edit_pad_view: the edited image, the original shown while comparing, and the
 * drawing view on top. drawingView and compareOverlay are the names other callers use.
 */
public final class PadLayoutBinding {
    public final FrameLayout root;
    public final ImageView imgMain;
    public final ImageView imgOriginal;
    public final SnapDrawingView vIxveLio;
    public final SnapDrawingView drawingView;
    public final ImageView compareOverlay;

    public PadLayoutBinding(FrameLayout root, ImageView imgMain, ImageView imgOriginal, SnapDrawingView vIxveLio) {
        this.root = root;
        this.imgMain = imgMain;
        this.imgOriginal = imgOriginal;
        this.vIxveLio = vIxveLio;
        this.drawingView = vIxveLio;
        this.compareOverlay = imgOriginal;
    }
}
