/*
 * A coroutine body that shows the loading state of the edit-background screen. It resolves an
 * optional message string and, if the host activity is a BaseActivity, asks it to show loading
 * with that message. It then makes the fragment's blockView visible. create and invoke follow the
 * suspend-lambda pattern: each call builds a fresh instance with the same message id and fragment,
 * then runs invokeSuspend.
 */
package app.removebg.background;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment$showLoading$1", f = "EditBackgroundFragment.kt", l = {}, m = "invokeSuspend")
public final class EditBackgroundShowLoading extends SuspendLambda implements Function2<Object, Object, Object> {
    public final java.lang.Integer messageResId;
    public final ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment fragment;

    public EditBackgroundShowLoading(java.lang.Integer num, ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment editBackgroundFragment, Continuation<? super EditBackgroundShowLoading> continuation) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, (Continuation) continuation);
        this.messageResId = num;
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final Continuation<Unit> create(java.lang.Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new EditBackgroundShowLoading(messageResId, fragment, (Continuation) continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        return ((EditBackgroundShowLoading) (java.lang.Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        // Rethrows if the coroutine was resumed with a failure, so nothing is shown in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        // A null resource id yields an empty message, so the activity is still asked to show
        // loading, just without text.
        java.lang.String s = messageResId != null ? fragment.getString(messageResId.intValue()) : null;
        if (s == null) {
            s = "";
        }
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        app.base.BaseActivity baseActivity = null;
        // Any other host, or no host at all, skips the indicator, but blockView below is still
        // shown.
        if (activity instanceof app.base.BaseActivity) {
            baseActivity = (app.base.BaseActivity) activity;
        }
        if (baseActivity != null) {
            baseActivity.showLoadingIfStarted(s);
        }
        binding.FragmentEditBackgroundBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        View blockView = binding.blockView;
        Intrinsics.checkNotNullExpressionValue(blockView, "binding.blockView");
        // 0 is View.VISIBLE; the binding must still exist at this point or checkNotNull throws.
        blockView.setVisibility(0);
        return Unit.INSTANCE;
    }
}
