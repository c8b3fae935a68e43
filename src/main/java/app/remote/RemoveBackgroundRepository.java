/*
 * Image helper built on an application context and a BitmapHandler. It blurs bitmaps in place
 * through RenderScript, loads an image from a string source by suspending until the image loader
 * calls back, and reads a bitmap from a file path on the IO dispatcher. The path lookup runs in
 * the inner coroutine body, which delegates to BitmapHandler and turns any exception into null.
 * The two static helpers take the repository as their first argument and use only its context.
 */
package app.remote;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import coil.Coil;
import coil.request.ImageRequest;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class RemoveBackgroundRepository {
    public final Context context;
    public final BitmapHandler bitmapHandler;

    public RemoveBackgroundRepository(Application context, BitmapHandler bitmapHandler) {
        this.context = context;
        this.bitmapHandler = bitmapHandler;
    }

    /**
     * Blurs bitmap in place and returns nothing; strength f runs from 0 to 100, so f = 40 gives
     * radius 10. ScriptIntrinsicBlur accepts radii only in (0, 25], so an f of 0 or below, or
     * above 100, makes setRadius throw, and the finally block still frees whatever was created.
     */
    public static final void blurBitmap(RemoveBackgroundRepository removeBackgroundRepository, Bitmap bitmap, float f) {
        // Scales the 0-100 strength to the 0-25 blur radius range.
        float intensity = (f / ((float) 100)) * 25;
        RenderScript renderScript = null;
        ScriptIntrinsicBlur scriptIntrinsicBlur = null;
        Allocation allocation = null;
        Allocation allocation2 = null;
        try {
            renderScript = RenderScript.create(removeBackgroundRepository.context);
            // Usage flag 1 is USAGE_SCRIPT so the script can read the input; the output allocation
            // shares its type, so copyTo fits back into the same bitmap.
            allocation = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            allocation2 = Allocation.createTyped(renderScript, allocation.getType());
            scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            scriptIntrinsicBlur.setRadius(intensity);
            scriptIntrinsicBlur.setInput(allocation);
            scriptIntrinsicBlur.forEach(allocation2);
            allocation2.copyTo(bitmap);
        } finally {
            if (renderScript != null) {
                renderScript.destroy();
            }
            if (allocation != null) {
                allocation.destroy();
            }
            if (allocation2 != null) {
                allocation2.destroy();
            }
            if (scriptIntrinsicBlur != null) {
                scriptIntrinsicBlur.destroy();
            }
        }
    }

    // Suspends until the image request hands the loaded bitmap to the target.
    public static final Object loadBitmap(RemoveBackgroundRepository removeBackgroundRepository, String str, Continuation continuation) {
        // Resume mode 1 is cancellable, and initCancellability ties this wait to the caller's job
        // before the request is queued.
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(removeBackgroundRepository.context);
        imageRequestBuilder.data(str);
        imageRequestBuilder.target(new ImageLoadTarget(cancellableContinuation));
        ImageRequest imageRequest = imageRequestBuilder.build();
        Coil.imageLoader(removeBackgroundRepository.context).enqueue(imageRequest);
        // getResult returns the suspension marker while the load is pending, or the value itself
        // if the target has already resumed.
        Object result = cancellableContinuation.getResult();
        return result;
    }

    public final Object getBitmapFromFilePath(String str, Continuation<? super Bitmap> continuation) {
        // The file read runs on the IO dispatcher, and the caller gets either the bitmap or null.
        return BuildersKt.withContext(Dispatchers.getIO(), new FilePathBitmapContinuation(str, null), continuation);
    }

    @DebugMetadata(c = "ixvelio.app.remove.repository.RemoveBackgroundRepository$getBitmapFromFilePath$2", f = "RemoveBackgroundRepository.kt", l = {}, m = "invokeSuspend")
    public final class FilePathBitmapContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
        final String filePath;

        FilePathBitmapContinuation(String str, Continuation<? super FilePathBitmapContinuation> continuation) {
            super(2, (Continuation) continuation);
            this.filePath = str;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            try {
                return RemoveBackgroundRepository.this.bitmapHandler.getBitmapFromPath(this.filePath);
            } catch (Exception unused) {
                return null;
            }
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new FilePathBitmapContinuation(this.filePath, (Continuation) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((FilePathBitmapContinuation) (Object) create((CoroutineScope) obj, (Continuation<?>) (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
