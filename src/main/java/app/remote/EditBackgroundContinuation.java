/*
 * Coroutine body that puts a bitmap over a solid colour backdrop. A new ARGB_8888 bitmap of the
 * same size is filled with the parsed colour at the scaled alpha, then the source is drawn on top
 * at full paint alpha, so its transparent areas show the colour. A bad colour string, a failed
 * allocation or any other exception is reported to Logger and turns into a null result. create
 * copies the three inputs into a new instance, and invoke runs it straight away.
 */
package app.remote;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import logging.Logger;

@DebugMetadata(c = "ixvelio.app.remove.repository.RemoveBackgroundRepository$editBackgroundWithColor$2", f = "RemoveBackgroundRepository.kt", l = {}, m = "invokeSuspend")
public final class EditBackgroundContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final String colorHex;
    public final float opacity;

    public EditBackgroundContinuation(Bitmap bitmap, String str, float f, Continuation<? super EditBackgroundContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.bitmap = bitmap;
        this.colorHex = str;
        this.opacity = f;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new EditBackgroundContinuation(this.bitmap, this.colorHex, this.opacity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EditBackgroundContinuation) (Object) create((CoroutineScope) obj, (Continuation<?>) (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bitmap bitmap;
        ResultKt.throwOnFailure(obj);
        try {
            Bitmap createBitmap = Bitmap.createBitmap(this.bitmap.getWidth(), this.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Bitmap bitmap2 = this.bitmap;
            Canvas canvas = new Canvas(createBitmap);
            Paint paint = new Paint(1);
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException otherwise, which the catch below handles.
            int color = Color.parseColor(this.colorHex);
            paint.setColor(color);
            // Opacity is a percentage of the colour's own alpha, so a clear colour stays clear.
            paint.setAlpha((int) ((this.opacity / 100.0f) * ((float) Color.alpha(color))));
            // With an opaque colour at opacity 50 the fill alpha is (int)127.5, which is 127.
            canvas.drawRect(0.0f, 0.0f, (float) createBitmap.getWidth(), (float) createBitmap.getHeight(), paint);
            // Resetting alpha to 255 draws the source unfaded; without it the picture would take
            // on the backdrop's reduced alpha.
            paint.setAlpha(255);
            Unit unit = Unit.INSTANCE;
            canvas.drawBitmap(bitmap2, 0.0f, 0.0f, paint);
            bitmap = createBitmap;
        } catch (Exception e) {
            Logger logger = Logger.INSTANCE;
            logger.report(e);
            bitmap = null;
        }
        return bitmap;
    }
}
