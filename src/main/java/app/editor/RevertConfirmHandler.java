package app.editor;

import android.os.Bundle;

import ads2.ed0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.editor.EditPhotoActivity;

import wj.n0_2;

/**
 * Logs the revert confirmation, then starts RevertImageLambda for the view model.
 */
public final class RevertConfirmHandler extends Lambda implements Function0<Unit> {

    public final EditPhotoActivity activity;

    public RevertConfirmHandler(EditPhotoActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        String sessionId = this.activity.getSessionId();
        Bundle bundle = a4.n_2.b();
        if (sessionId == null) {
            sessionId = "";
        }
        bundle.putString("session_id", sessionId);
        // The event is logged before the revert is started, so it is recorded even if the revert
        // fails.
        qd.a_2.a().a.b(null, "POPUP_REVERT_CLICK_REVERT", bundle, false);
        EditPhotoViewModel viewModel = this.activity.getViewModel();
        androidx.activity.n_2.g(ed0.l(viewModel), n0_2.b, 0, new RevertImageLambda(viewModel, null), 2);
        return Unit.INSTANCE;
    }
}
