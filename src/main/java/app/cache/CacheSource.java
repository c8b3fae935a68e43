/*
 * Reads from a delegate and copies each read into cacheSink; done records that the outcome is
 * settled, so closing cacheSink at end of input and aborting the editor never both happen.
 */
package app.cache;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import tk.b0_2;
import tk.i0_2;
import tk.j0_2;

public final class CacheSource implements i0_2 {
    public final hk.c_2 editor;
    public final tk.h_2 delegate;
    public final tk.g cacheSink;
    public boolean done;

    public CacheSource(tk.h_2 delegate, fk.c_2.d_2 editor, b0_2 cacheSink) {
        this.delegate = delegate;
        this.editor = editor;
        this.cacheSink = cacheSink;
    }
    @Override
    public void close() {
        // Aborts only if nothing settled the outcome and the gk.c_2.g call on this source returns
        // false; the delegate is closed either way.
        if (!done && !gk.c_2.g(this, TimeUnit.MILLISECONDS)) {
            done = true;
            editor.abort();
        }
        delegate.close();
    }

    @Override
    public j0_2 g() {
        return delegate.g();
    }

    @Override
    public long v0(tk.e_2 sink, long byteCount) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        final long read;
        try {
            read = delegate.v0(sink, byteCount);
        } catch (Exception e) {
            // the delegate may throw IOException without declaring it
            if (e instanceof IOException) {
                // A read IOException aborts the editor once, then the exception is rethrown
                // unchanged.
                if (!done) {
                    done = true;
                    editor.abort();
                }
            }
            throw e;
        }
        // -1 marks the end: cacheSink is closed once and later calls keep returning -1.
        if (read == -1L) {
            if (!done) {
                done = true;
                cacheSink.close();
            }
            return -1L;
        }
        // Copies the bytes just read: if sink.C is 100 after reading 30, offset 70 and length 30
        // go to sink.t with cacheSink.f().
        sink.t(sink.C - read, read, cacheSink.f());
        cacheSink.C();
        return read;
    }
}
