/*
 * Adapts the edit-background fragment into a Kotlin no-argument function. Invoking it reports an
 * earned ad reward to the fragment's view model and returns Unit.
 */
package app.removebg.background;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

public final class AdRewardAction extends Lambda implements Function0 {
    public final ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment fragment;

    public AdRewardAction(EditBackgroundFragment editBackgroundFragment) {
        super(0);
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final Object invoke() {
        int companion = EditBackgroundFragment.COMPANION;
        // The view model is fetched on each call, not captured when the action is built.
        fragment.getViewModel().onAdRewarded();
        return Unit.INSTANCE;
    }
}
