package app.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

/**
 * The standard tier of the editor's quality dialog: the save ad, then the edited image is saved as
 * it is.
 */
public final class TierSelectedListener extends Lambda<Unit> implements Function0<Unit> {
    public final EditPhotoActivity activity;

    public TierSelectedListener(EditPhotoActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        AdsService.showInterstitial(activity, AdsService.AdsPosition.ON_SAVE, new SaveImageHandler(activity));
        return Unit.INSTANCE;
    }
}
