/*
 * Callback that dismisses the current home content through a view-model coroutine and then
 * requests storage permission with type 2.
 */
package app.home.events;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.home.HomeActivity;

public final class RemoveBgOnboardAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    public RemoveBgOnboardAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        HomeViewModel viewModel = activity.getViewModel();
        // Launched in the view model's scope, so the dismissal is cancelled with the view model;
        // launch returns at once and the permission request does not wait for it.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HomeViewModel.DismissContentJob(viewModel, null));
        activity.requestStoragePermission(2);
        return Unit.INSTANCE;
    }
}
