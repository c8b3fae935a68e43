/*
 * Coroutine body that cuts the background out of a bitmap using a mask. The source is copied into
 * a new ARGB_8888 bitmap of its size, then the mask is drawn over it with DST_IN, so each result
 * pixel keeps the source colour scaled by the mask's alpha. create copies both inputs into a new
 * instance, and invoke runs it at once; any exception gives null.
 */
package app.remote;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "ixvelio.app.remove.repository.RemoveBackgroundRepository$removeBackground$2", f = "RemoveBackgroundRepository.kt", l = {}, m = "invokeSuspend")
public final class RemoveBackgroundContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap source;
    public final Bitmap mask;

    public RemoveBackgroundContinuation(Bitmap bitmap, Bitmap bitmap2, Continuation<? super RemoveBackgroundContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.source = bitmap;
        this.mask = bitmap2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RemoveBackgroundContinuation(this.source, this.mask, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoveBackgroundContinuation) (Object) create((CoroutineScope) obj, (Continuation<?>) (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bitmap bitmap;
        ResultKt.throwOnFailure(obj);
        try {
            Bitmap createBitmap = Bitmap.createBitmap(this.source.getWidth(), this.source.getHeight(), Bitmap.Config.ARGB_8888);
            Bitmap bitmap2 = this.source;
            Bitmap bitmap3 = this.mask;
            Canvas canvas = new Canvas(createBitmap);
            Paint paint = new Paint(1);
            // This first draw uses the default mode, so the source becomes the destination that
            // DST_IN later trims.
            canvas.drawBitmap(bitmap2, 0.0f, 0.0f, paint);
            // Keeps only the source pixels where the mask is opaque.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // The mask is drawn unscaled at the origin; pixels it does not cover keep the source
            // unchanged, and a mask alpha of 128 over an opaque source leaves an alpha of about
            // 128.
            canvas.drawBitmap(bitmap3, 0.0f, 0.0f, paint);
            bitmap = createBitmap;
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }
}
