/*
 * Callback that dismisses the current home content, requests storage permission with type 5, and
 * adds one to the remove-background popup counter in the "snap_edit" shared preferences.
 */
package app.home.events;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class RemoveBgPopupAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    public RemoveBgPopupAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        HomeViewModel viewModel = activity.getViewModel();
        // Queued in the view model's scope and cancelled with it; launch does not block, so the
        // permission request starts right away.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HomeViewModel.DismissContentJob(viewModel, null));
        activity.requestStoragePermission(5);

        IxveLioApplication application = IxveLioApplication.instance;
        // A missing key reads as 0, so the first call writes 1. This key is separate from the
        // anime popup counter in the same preferences file, and apply() saves asynchronously.
        long displayedTimes = IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", 0)
                .getLong("SHOW_REMOVE_BG_HOME_ONBOARD_POPUP_COUNT", 0L) + 1L;
        IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", 0).edit()
                .putLong("SHOW_REMOVE_BG_HOME_ONBOARD_POPUP_COUNT", displayedTimes).apply();

        return Unit.INSTANCE;
    }
}
