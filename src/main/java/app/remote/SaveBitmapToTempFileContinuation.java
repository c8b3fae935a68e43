/*
 * Coroutine body that saves a bitmap as PNG into the handler's temp directory and returns whatever
 * saveToFile returns. The name is built from removebg_, the given filePath text, an underscore and
 * System.nanoTime(), and ends in .png. Unlike its sibling bodies it has no catch, so a failure in
 * tempDirectory or saveToFile propagates to the caller. create copies the inputs into a new
 * instance, and invoke runs it.
 */
package app.remote;

import android.graphics.Bitmap;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "ixvelio.app.remove.repository.RemoveBackgroundRepository$saveBitmapToTempFile$2", f = "RemoveBackgroundRepository.kt", l = {}, m = "invokeSuspend")
public final class SaveBitmapToTempFileContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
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
        BitmapHandler handler = this.repository.bitmapHandler;
        // Each save gets its own file named after filePath, so earlier edits stay on disk for undo.
        return handler.saveToFile(this.bitmap, new File(handler.tempDirectory(), "removebg_" + this.filePath + "_" + System.nanoTime() + ".png").getPath(), Bitmap.CompressFormat.PNG);
    }
}
