/*
 * Handles the cancel choice of the restyle back dialog. It is a stateless Function0 shared through
 * INSTANCE: invoke passes POPUP_BACK_CLICK_CANCEL and a session_id bundle to the analytics holder,
 * then returns Unit without closing the screen.
 */
package ixvelio.app.remove.screen.restyle;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import analytics.AnalyticsHolder;

public final class RestyleBackCancelAction extends Lambda implements Function0 {

    /**
     * One shared instance is enough because invoke reads no state.
     */
    public static final RestyleBackCancelAction INSTANCE = new RestyleBackCancelAction();

    public RestyleBackCancelAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        new Bundle();
        Bundle bundle = new Bundle();
        bundle.putString("session_id", "");

        AnalyticsHolder.getInstance().a.b(null, "POPUP_BACK_CLICK_CANCEL", bundle, false);

        return Unit.INSTANCE;
    }
}
