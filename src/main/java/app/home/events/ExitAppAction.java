/*
 * Exit callback for the home screen: it starts the exit activity, has the view model delete
 * temporary files, then finishes the home activity.
 */
package app.home.events;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.home.ExitAppActivity;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class ExitAppAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    public ExitAppAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.startActivity(new Intent(activity, ExitAppActivity.class));
        HomeViewModel vm = activity.getViewModel();
        vm.deleteTempFiles();
        // finish() comes last, so the activity is still in use for startActivity and the
        // view-model lookup above.
        activity.finish();
        return Unit.INSTANCE;
    }
}
