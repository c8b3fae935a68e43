/*
 * No-argument callback bound to one editor activity. Invoking it shows a loading message with the
 * save text, then asks the view model to save the large image.
 */
package app.editor;

import com.removebg.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.editor.EditPhotoActivity;

/**
 * The high tier of the editor's quality dialog: saves the image at HIGH quality.
 */
public final class TierConfirmListener extends Lambda<Unit> implements Function0<Unit> {
    public final EditPhotoActivity activity;

    public TierConfirmListener(EditPhotoActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        // The loading call comes first, so the message is requested before the save begins.
        activity.showLoadingIfStarted(activity.getString(R.string.popup_loading_save_image));
        activity.getViewModel().saveLargeImageToGallery(ImageQuality.HIGH, false);
        return Unit.INSTANCE;
    }
}
