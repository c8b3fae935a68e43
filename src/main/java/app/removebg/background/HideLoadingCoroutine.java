/*
 * Coroutine body that ends the loading state. It dismisses the host activity's loading dialog when
 * the host is a BaseActivity, then hides the fragment's blocking overlay. It does no suspending
 * work: create builds a fresh instance bound to the same fragment, and invoke runs invokeSuspend
 * on it straight away.
 */
package app.removebg.background;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseActivity;
import binding.FragmentEditBackgroundBinding;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

@DebugMetadata(
   c = "ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment$hideLoading$1",
   f = "EditBackgroundFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class HideLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final EditBackgroundFragment fragment;

   public HideLoadingCoroutine(EditBackgroundFragment fragment, Continuation<? super HideLoadingCoroutine> completion) {
      super(2, (Continuation) completion);
      this.fragment = fragment;
   }

   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // A new instance is made for each launch so every run has its own continuation.
      return (Continuation<Unit>) (Continuation) new HideLoadingCoroutine(this.fragment, (Continuation) completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((HideLoadingCoroutine) (Object) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object outcome) {
      // Rethrows if the coroutine was resumed with a failure, before any UI is touched.
      ResultKt.throwOnFailure(outcome);
      FragmentActivity activity = this.fragment.getActivity();
      BaseActivity baseActivity;
      // getActivity returns null once the fragment is detached, and other hosts have no loading
      // dialog, so both cases skip the dismissal.
      if (activity instanceof BaseActivity) {
         baseActivity = (BaseActivity) activity;
      } else {
         baseActivity = null;
      }

      if (baseActivity != null) {
         baseActivity.dismissLoadingDialog();
      }

      FragmentEditBackgroundBinding binding = this.fragment.binding;
      // Throws if the fragment's view binding is gone, so this must run while the view exists.
      Intrinsics.checkNotNull(binding);
      View blockView = binding.blockView;
      Intrinsics.checkNotNullExpressionValue(blockView, "binding.blockView");
      // 8 is GONE, which takes the overlay out of the layout.
      blockView.setVisibility(8);
      return Unit.INSTANCE;
   }
}
