/*
 * Coroutine body that writes a bitmap to the device gallery through the repository's
 * BitmapHandler, passing the app name string resource and the given compress format. It returns
 * the SavedImage the handler gives back, or null after reporting any exception to Logger, so
 * callers check for null rather than catch. create copies the repository, bitmap and format into a
 * new instance, and invoke runs it straight away without suspending.
 */
package app.remote;

import android.graphics.Bitmap;

import com.removebg.app.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import logging.Logger;
import model.SavedImage;

@DebugMetadata(c = "ixvelio.app.remove.repository.RemoveBackgroundRepository$saveBitmapToGallery$2", f = "RemoveBackgroundRepository.kt", l = {}, m = "invokeSuspend")
public final class SaveBitmapToGalleryContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoveBackgroundRepository repository;
    public final Bitmap bitmap;
    public final Bitmap.CompressFormat format;

    public SaveBitmapToGalleryContinuation(RemoveBackgroundRepository removeBackgroundRepository, Bitmap bitmap2, Bitmap.CompressFormat compressFormat, Continuation<? super SaveBitmapToGalleryContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.repository = removeBackgroundRepository;
        this.bitmap = bitmap2;
        this.format = compressFormat;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveBitmapToGalleryContinuation(this.repository, this.bitmap, this.format, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveBitmapToGalleryContinuation) (Object) create((CoroutineScope) obj, (Continuation<?>) (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SavedImage savedImage;
        ResultKt.throwOnFailure(obj);
        try {
            BitmapHandler handler = this.repository.bitmapHandler;
            Bitmap bitmap2 = this.bitmap;
            // The label is read from resources on each run, so it follows the current
            // configuration's app_name.
            String string = this.repository.context.getString(R.string.app_name);
            Bitmap.CompressFormat compressFormat = this.format;
            // A null SavedImage from the handler passes through unchanged and looks the same to
            // callers as the failure case.
            savedImage = handler.saveToGallery(bitmap2, string, compressFormat);
        } catch (Exception e) {
            Logger.INSTANCE.report(e);
            savedImage = null;
        }
        return savedImage;
    }
}
