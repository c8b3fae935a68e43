/*
 * Bridges an image-loading callback to a suspended coroutine. The target holds the caller's
 * cancellable continuation and resumes it with a copied bitmap on success or with a failure on
 * error; onStart does nothing.
 */
package app.remote;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import coil.target.Target;
import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class ImageLoadTarget implements Target {
    public final CancellableContinuation continuation;

    public ImageLoadTarget(CancellableContinuationImpl cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onSuccess(Drawable drawable) {
        // The cast expects a BitmapDrawable; copying to a non-mutable ARGB_8888 bitmap gives the
        // caller a fixed pixel format.
        this.continuation.resumeWith(((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.ARGB_8888, false));
    }

    @Override
    public final void onStart(Drawable drawable) {
    }

    @Override
    public final void onError(Drawable drawable) {
        // A failed load ends the wait with an error, so the caller's catch turns it into null.
        this.continuation.resumeWith(ResultKt.createFailure(new IllegalStateException("Image load failed")));
    }
}
