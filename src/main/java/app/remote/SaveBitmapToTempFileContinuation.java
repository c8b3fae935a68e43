package app.remote;

import android.graphics.Bitmap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "ixvelio.app.remove.repository.RemoveBackgroundRepository$saveBitmapToTempFile$2", f = "RemoveBackgroundRepository.kt", l = {}, m = "invokeSuspend")
public final class SaveBitmapToTempFileContinuation extends SuspendLambda implements Function2 {
    public final RemoveBackgroundRepository repository;
    public final Bitmap bitmap;
    public final String filePath;

    public SaveBitmapToTempFileContinuation(RemoveBackgroundRepository removeBackgroundRepository, Bitmap bitmap2, String str, Continuation<? super SaveBitmapToTempFileContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.repository = removeBackgroundRepository;
        this.bitmap = bitmap2;
        this.filePath = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveBitmapToTempFileContinuation(this.repository, this.bitmap, this.filePath, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveBitmapToTempFileContinuation) (Object) create((CoroutineScope) obj, (Continuation<?>) (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // PNG is lossless and keeps the alpha channel. There is no catch here, unlike the other
        // bodies, so handler exceptions reach the awaiting caller.
        return this.repository.bitmapHandler.saveToFile(this.bitmap, this.filePath, Bitmap.CompressFormat.PNG);
    }
}
