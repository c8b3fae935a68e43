package app.removebg.editor;

import android.view.View;

import base.BaseActivity;

import app.binding.EditorBinding;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/**
 * Body of the `showLoading` coroutine of RemoveBackgroundMainEditorFragment.
 */
@fj.e_2(c = "ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment$showLoading$1", f = "RemoveBackgroundMainEditorFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowLoadingCoroutine extends fj.h_2 implements lj.p {

    // The resource ID is boxed (Integer) so it can be nullable (Int?)
    public final Integer messageResId;
    public final RemoveBackgroundMainEditorFragment fragment;

    public ShowLoadingCoroutine(Integer messageResId, RemoveBackgroundMainEditorFragment fragment, dj.d_2<? super ShowLoadingCoroutine> continuation) {
        super(2, (dj.d_2) continuation);
        this.messageResId = messageResId;
        this.fragment = fragment;
    }

    @Override
    public final dj.d_2<zi.m_2> a(Object obj, dj.d_2<?> continuation) {
        // Each run gets a fresh instance bound to the new continuation, carrying the same message
        // ID and fragment.
        return (dj.d_2<zi.m_2>) (dj.d_2) new ShowLoadingCoroutine(messageResId, fragment, (dj.d_2) continuation);
    }

    @Override
    public final Object q(Object obj, Object obj2) {
        wj.c0 coroutineScope = (wj.c0) obj;
        dj.d_2 continuation = (dj.d_2) obj2;
        return ((ShowLoadingCoroutine) (Object) a(coroutineScope, continuation)).s(zi.m_2.a);
    }

    // Runs straight through with no suspension point: dialog first, then input block, then retry
    // hidden.
    @Override
    public final Object s(Object obj) {
        a0.a_2.u(obj);

        // Get the string from the resource ID if it was provided.
        String loadingString = null;
        if (messageResId != null) {
            loadingString = fragment.s(messageResId.intValue());
        }
        // A null resource ID yields an empty message, so showLoadingDialog is never passed null.
        if (loadingString == null) {
            loadingString = "";
        }

        // Safely cast the hosting activity to BaseActivity.
        androidx.fragment.app.u_2 activity = fragment.g();
        // A null host or a non-BaseActivity host skips the dialog, but the block view and retry
        // button below are still updated.
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;

        // Call the method on BaseActivity to show the loading dialog.
        if (baseActivity != null) {
            baseActivity.showLoadingDialog(loadingString);
        }

        // Block the view interaction.
        EditorBinding binding = fragment.binding;
        mj.k_2.c(binding);
        View blockView = binding.blockView;
        mj.k_2.e(blockView, "binding.blockView");
        blockView.setVisibility(View.VISIBLE);

        // Hide the retry button.
        EditorBinding binding2 = fragment.binding;
        mj.k_2.c(binding2);
        View btnRetry = binding2.btnRetry;
        mj.k_2.e(btnRetry, "binding.btnRetry");
        // Retry stays hidden for the whole load; nothing in this coroutine shows it again.
        btnRetry.setVisibility(View.GONE);

        return zi.m_2.a;
    }
}
