/*
 * Forwarding sink that turns the first IOException from write, flush or close into a call to
 * onError and afterwards drops all further work, while other exceptions pass through unchanged.
 */
package app.cache;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import tk.g0_2;
import tk.n_2;

public final class FaultHidingSink extends n_2 {
    public final Function1<IOException, Unit> onError;
    /**
     * Set before onError runs and checked first by every method, so on a single thread onError
     * runs at most once per sink.
     */
    public boolean failed;

    public FaultHidingSink(g0_2 delegate, Function1<? super IOException, Unit> onError) {
        super(delegate);
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.onError = (Function1<IOException, Unit>) onError;
    }

    @Override
    public void M(tk.e_2 source, long byteCount) {
        Intrinsics.checkNotNullParameter(source, "source");
        if (this.failed) {
            // Skipping consumes the bytes from source as if written, so the caller's buffer still
            // shrinks by byteCount.
            source.skip(byteCount);
            return;
        }
        try {
            super.M(source, byteCount);
        } catch (Exception e) {
            // the delegate may throw IOException without declaring it
            if (!(e instanceof IOException)) {
                throw e;
            }
            this.failed = true;
            this.onError.invoke((IOException) e);
        }
    }

    @Override
    public void close() {
        // After a failure the delegate is not touched again, including its close.
        if (this.failed) return;
        try {
            super.close();
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                throw e;
            }
            this.failed = true;
            this.onError.invoke((IOException) e);
        }
    }

    @Override
    public void flush() {
        if (this.failed) return;

        try {
            super.flush();
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                throw e;
            }
            this.failed = true;
            this.onError.invoke((IOException) e);
        }
    }
}
