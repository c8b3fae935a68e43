/*
 * Suspending one-argument lambda that uploads a large image save request through the view model's
 * API object. It passes the session id, original image, preview image and mask taken from the
 * model.
 */
package app.editor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import ixvelio.app.remove.network.model.SaveLargeImageModel;

@DebugMetadata(c = "ixvelio.app.remove.screen.editor.EditPhotoViewModel$saveImageFromServer$result$1", f = "EditPhotoViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveLargeImageLambda extends SuspendLambda implements Function1 {

    public final EditPhotoViewModel viewModel;

    public final SaveLargeImageModel model;

    public SaveLargeImageLambda(EditPhotoViewModel editPhotoViewModel, SaveLargeImageModel saveLargeImageModel, Continuation<? super SaveLargeImageLambda> continuation) {
        super(1, (Continuation) continuation);
        this.viewModel = editPhotoViewModel;
        this.model = saveLargeImageModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        return new SaveLargeImageLambda(this.viewModel, this.model, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a0.a_2.u(obj);
        // The API call's return value is passed straight back as the lambda's result.
        return this.viewModel.apiCall2.saveLargeImage(this.model.getSessionId(), this.model.getOriginalImage(), this.model.getPreviewImage(), this.model.getMaskBase());
    }
}
