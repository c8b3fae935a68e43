/*
 * Task run under the lock of its e_2: when L is set and M is not, it calls X and then, if m
 * returns true, F. An IOException from X sets N, one from the m or F step sets O and replaces G,
 * and other exceptions propagate.
 */
package app.cache;

import java.io.IOException;

import app.cache.e_2;

import util.ViewBindingHelper;

public final class CleanupTask extends ik.a_2 {
    public final e_2 cache;
    public CleanupTask(e_2 cache, String name) {
        super(name, true);
        this.cache = cache;
    }
    @Override
    public long a() {

        synchronized (cache) {
            e_2 target = cache;

            if (target.L && !target.M) {
                try {
                    target.X();
                } catch (Exception e) {
                    // X() may throw IOException without declaring it
                    if (!(e instanceof IOException)) {
                        throw e;
                    }
                    cache.N = true;
                }
                // Runs even when X failed, since that failure is only recorded in N.
                try {
                    if (cache.m()) {
                        cache.F();
                        cache.I = 0;
                    }
                } catch (IOException e) {
                    e_2 cache2 = cache;
                    cache2.O = true;
                    cache2.G = ViewBindingHelper.b(new tk.d_2());
                }
            }
        }
        // -1 is returned on every path.
        return -1;
    }
}
