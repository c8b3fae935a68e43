/*
 * Forwards writes to a delegate through o_2, and on its first close decrements entry.g under the
 * lock of entry.cache, handing the entry to cache.H once g reaches zero with e set.
 */
package app.cache;

import app.cache.e_2;

import kotlin.Unit;

import tk.i0_2;
import tk.o_2;

public final class CacheSink extends o_2 {

    public boolean closed;
    public final i0_2 sink;
    public final e_2.b_2 entry;

    public CacheSink(e_2.b_2 entry, i0_2 sink, i0_2 delegate) {
        super(delegate);
        this.entry = entry;
        this.sink = sink;
    }
    @Override
    public void close() {

        // super.close() runs on every call, while the block below runs only once because closed is
        // checked and set first.
        super.close();

        if (!closed) {
            closed = true;
            synchronized (entry.cache) {
                e_2.b_2 entryRef = entry;

                entryRef.g--;
                if (entryRef.g == 0 && entryRef.e) {
                    entryRef.cache.H(entryRef);
                }
                Unit unit = Unit.INSTANCE;
            }
        }
    }
}
