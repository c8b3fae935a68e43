/*
 * Coroutine body that composites two bitmaps: it copies the base into a fresh ARGB_8888 bitmap of
 * the same size, then draws the mask scaled into rect with SRC mode, so the mask's pixels, alpha
 * included, overwrite that region. create builds a new instance carrying the same three inputs,
 * and invoke runs create and then invokeSuspend, which does all the work without suspending. Any
 * exception during allocation or drawing yields null instead of a bitmap.
 */
package app.remote;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "ixvelio.app.remove.repository.RemoveBackgroundRepository$combineMask$2", f = "RemoveBackgroundRepository.kt", l = {}, m = "invokeSuspend")
public final class CombineMaskContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap base;
    public final Bitmap mask;
    public final Rect rect;

    public CombineMaskContinuation(Bitmap bitmap, Bitmap bitmap2, Rect rect, Continuation<? super CombineMaskContinuation> continuation) {
        // Arity 2 matches invoke's two arguments, the scope and the continuation.
        super(2, (Continuation) continuation);
        this.base = bitmap;
        this.mask = bitmap2;
        this.rect = rect;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CombineMaskContinuation(this.base, this.mask, this.rect, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CombineMaskContinuation) (Object) create((CoroutineScope) obj, (Continuation<?>) (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bitmap bitmap;
        ResultKt.throwOnFailure(obj);
        try {
            Bitmap bitmap2 = Bitmap.createBitmap(this.base.getWidth(), this.base.getHeight(), Bitmap.Config.ARGB_8888);
            Bitmap bitmap3 = this.base;
            Bitmap bitmap4 = this.mask;
            Rect rect = this.rect;
            Canvas canvas = new Canvas(bitmap2);
            // Flag 1 is Paint.ANTI_ALIAS_FLAG; the same paint serves both draws, so the xfermode
            // set below affects only the second one.
            Paint paint = new Paint(1);
            canvas.drawBitmap(bitmap3, 0.0f, 0.0f, paint);
            // The mask replaces the base pixels inside rect.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            // A null source rect takes the whole mask, which is stretched to fill rect; any part
            // of rect outside the base's bounds is clipped by the canvas.
            canvas.drawBitmap(bitmap4, (Rect) null, rect, paint);
            bitmap = bitmap2;
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }
}
