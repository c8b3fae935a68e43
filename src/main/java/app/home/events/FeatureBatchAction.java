/*
 * Callback that closes the current home content with the ContentError state and then asks the view
 * model for the next content.
 */
package app.home.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class FeatureBatchAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    public FeatureBatchAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.getViewModel().dismissContent(HomeViewModel.ContentState.ContentError.INSTANCE);
        // Runs after dismissContent, so the check sees whatever state the dismissal left behind.
        activity.getViewModel().checkAndShowNextContent();
        return Unit.INSTANCE;
    }
}
