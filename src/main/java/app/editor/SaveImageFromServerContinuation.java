/*
 * Coroutine state holder for the view model's suspending saveImageFromServer. It records the
 * resume label, the last result and the values kept across suspensions. On resume it calls back
 * into that function with itself as the continuation.
 */
package app.editor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ixvelio.app.remove.screen.editor.EditPhotoViewModel", f = "EditPhotoViewModel.kt", l = {362, 382, 384,
        385, 391, 395}, m = "saveImageFromServer")
public final class SaveImageFromServerContinuation extends ContinuationImpl {

    public final EditPhotoViewModel viewModel;

    public int label;

    public Object result;

    // The spilled fields keep the view model and quality values that the suspending function needs
    // after it resumes.
    public EditPhotoViewModel spilledViewModel;

    public ImageQuality spilledQuality;

    public SaveImageFromServerContinuation(EditPhotoViewModel editPhotoViewModel, Continuation<? super SaveImageFromServerContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = editPhotoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of the label marks this object as being resumed, so the suspending
        // function reuses it instead of wrapping it in a new continuation.
        this.label |= Integer.MIN_VALUE;
        return EditPhotoViewModel.saveImageFromServer(this.viewModel, null, this);
    }
}
