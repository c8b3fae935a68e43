/*
 * Coroutine step that publishes upload progress for the enhance view model. a makes a new copy
 * bound to the same view model and progress object, q builds that copy and runs s right away, and
 * s writes the result into progressState.
 */
package app.enhance.viewmodel;

import wj.c0;

import editor.EditorResultState;

@fj.e_2(c = "ixvelio.app.remove.screen.enhance.EnhanceImageViewModel$updateUploadProgress$1", f = "EnhanceImageViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateUploadProgressJob extends fj.h_2 implements lj.p {
    public final EnhanceImageViewModel viewModel;
    public final mj.v_2 progress;

    public UpdateUploadProgressJob(EnhanceImageViewModel viewModel, mj.v_2 progress, dj.d_2<? super UpdateUploadProgressJob> completion) {
        super(2, (dj.d_2) completion);
        this.viewModel = viewModel;
        this.progress = progress;
    }

    @Override
    public final dj.d_2<zi.m_2> a(Object value, dj.d_2<?> completion) {
        return (dj.d_2<zi.m_2>) (dj.d_2) new UpdateUploadProgressJob(this.viewModel, this.progress, (dj.d_2) completion);
    }

    @Override
    public final Object q(Object coroutineScope, Object continuation) {
        return ((UpdateUploadProgressJob) (Object) a((c0) coroutineScope, (dj.d_2) continuation)).s(zi.m_2.a);
    }

    @Override
    public final Object s(Object result) {
        a0.a_2.u(result);
        // progress.B is read when s runs, not at construction, so the value current at that moment
        // becomes the Uploading state.
        this.viewModel.progressState.setValue(new EditorResultState.Uploading(this.progress.B));
        return zi.m_2.a;
    }
}
