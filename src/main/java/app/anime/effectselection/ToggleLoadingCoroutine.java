/*
 * Coroutine body that shows or hides the activity's loading dialog, depending on a flag captured
 * at construction. create copies the flag and the activity into a new instance for each run,
 * invoke starts that instance with Unit, and invokeSuspend does the work in one step without
 * suspending.
 */
package app.anime.effectselection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import app.base.BaseActivity;

import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;

@DebugMetadata(c = "ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity$toggleLoading$1", f = "EffectSelectionActivity.kt", l = {}, m = "invokeSuspend")
public final class ToggleLoadingCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Captured at construction and carried into every copy that create makes.
    public final boolean loading;
    public final EffectSelectionActivity activity;

    public ToggleLoadingCoroutine(boolean loading, EffectSelectionActivity effectSelectionActivity, Continuation<? super ToggleLoadingCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.loading = loading;
        this.activity = effectSelectionActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ToggleLoadingCoroutine(loading, activity, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((ToggleLoadingCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before any UI work.
        ResultKt.throwOnFailure(obj);
        // true shows the default loading dialog through the base activity's static helper; false
        // dismisses it.
        if (loading) {
            BaseActivity.showDefaultLoading(activity);
        } else {
            activity.dismissLoadingDialog();
        }
        return Unit.INSTANCE;
    }
}
