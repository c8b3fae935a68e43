/*
 * Saves the restyled result once an ad callback fires. It keeps the activity it was created with,
 * and invoking it asks that activity's view model to save. RestyleActivity hands it to the ON_SAVE
 * interstitial in its rewarded-ad fallback.
 */
package ixvelio.app.remove.screen.restyle;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import app.restyle.RestyleViewModel;

public final class RestyleSaveAdAction extends Lambda implements Function0 {

    public final RestyleActivity activity;

    public RestyleSaveAdAction(RestyleActivity activity) {

        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        RestyleViewModel viewModel = activity.getViewModel();
        viewModel.save();
        return Unit.INSTANCE;
    }
}
