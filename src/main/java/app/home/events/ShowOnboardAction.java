/*
 * Callback that passes the captured home activity to HomeActivity.exitWithAds and returns Unit.
 */
package app.home.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class ShowOnboardAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    public ShowOnboardAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        HomeActivity.exitWithAds(activity);
        return Unit.INSTANCE;
    }
}
