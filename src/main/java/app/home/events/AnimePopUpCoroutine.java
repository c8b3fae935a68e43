/*
 * Suspend lambda that shows an anime announcement dialog on the home activity's fragment manager.
 * The coroutine machinery calls invoke with a scope and a continuation. invoke builds a fresh copy
 * through create and runs its body once. The body has no suspension points, so it finishes in a
 * single step and returns Unit.
 */
package app.home.events;

import androidx.fragment.app.FragmentManager;

import app.click.AnimeAnnouncementDialog;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import ixvelio.app.remove.screen.home.HomeActivity;

@DebugMetadata(
        c = "ixvelio.app.remove.screen.home.HomeActivity$showAnimePopUp$3",
        f = "HomeActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class AnimePopUpCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AnimeAnnouncementDialog viewModel;
    public final HomeActivity activity;

    public AnimePopUpCoroutine(AnimeAnnouncementDialog vm, HomeActivity activity, Continuation continuation) {
        super(2, continuation);
        this.viewModel = vm;
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure result, so the dialog is shown only
        // on a normal start.
        ResultKt.throwOnFailure(result);

        AnimeAnnouncementDialog vm = viewModel;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // The dialog is added with a null tag.
        vm.show(fragmentManager, null);
        return Unit.INSTANCE;
    }

    // Ignores the scope value; each call gives a new instance that shares the same dialog and
    // activity.
    public final Continuation create(Object value, Continuation continuation) {
        AnimeAnnouncementDialog vm = viewModel;
        return new AnimePopUpCoroutine(vm, activity, continuation);
    }

    // p1 is cast to CoroutineScope and p2 to Continuation, so arguments of any other type throw
    // ClassCastException.
    public final Object invoke(Object p1, Object p2) {
        return ((AnimePopUpCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
