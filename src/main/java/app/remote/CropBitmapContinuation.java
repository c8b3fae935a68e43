/*
 * Coroutine body that cuts the region given by rect out of a bitmap. It returns the new bitmap, or
 * null when Bitmap.createBitmap throws, for instance when rect reaches past the source's edges or
 * has zero width or height. create copies the inputs into a new instance, and invoke runs it at
 * once.
 */
package app.remote;

import android.graphics.Bitmap;
import android.graphics.Rect;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "ixvelio.app.remove.repository.RemoveBackgroundRepository$cropBitmapByRect$2", f = "RemoveBackgroundRepository.kt", l = {}, m = "invokeSuspend")
public final class CropBitmapContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final Rect rect;

    public CropBitmapContinuation(Bitmap bitmap, Rect rect, Continuation<? super CropBitmapContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.bitmap = bitmap;
        this.rect = rect;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CropBitmapContinuation(this.bitmap, this.rect, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CropBitmapContinuation) (Object) create((CoroutineScope) obj, (Continuation<?>) (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bitmap bitmap;
        ResultKt.throwOnFailure(obj);
        try {
            Bitmap bitmap2 = this.bitmap;
            Rect rect = this.rect;
            // Width and height come from rect, so rect(10, 20, 110, 70) yields a 100 by 50 bitmap
            // whose top-left corner is source pixel (10, 20).
            bitmap = Bitmap.createBitmap(bitmap2, rect.left, rect.top, rect.width(), this.rect.height());
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }
}
