/*
 * Callback taking an IOException that sets J on the given e_2 and returns Unit; its shape fits the
 * onError parameter of FaultHidingSink.
 */
package app.cache;

import java.io.IOException;

import app.cache.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CacheWriteFailureHandler extends Lambda implements Function1 {
    public final e_2 cache;
    public CacheWriteFailureHandler(e_2 cache) {
        super(1);
        this.cache = cache;
    }

    @Override
    public Object invoke(Object p0) {
        // The cast throws ClassCastException for an argument that is not an IOException, and a
        // null argument fails the not-null check.
        Intrinsics.checkNotNullParameter((IOException) p0, "it");
        e_2 cacheRef = cache;
        byte[] bytes = gk.c_2.a;
        cacheRef.J = true;
        return Unit.INSTANCE;
    }
}
