/*
 * Holds an optional wrapper around a platform LogSessionId. The no-arg constructor stores null and
 * passes the result of n1.z_2.a < 31 to ed0.h. The static initializer takes that no-arg path only
 * below 31, and otherwise loads the nested class.
 */
package r1;

import android.media.metrics.LogSessionId;

import ads2.ed0;

public final class k0_2 {
    static {
        if (n1.z_2.a < 31) {
            new k0_2();
        } else {
            // b is assigned in a static block rather than as a constant, so reading it initializes
            // a_2, which touches LogSessionId.LOG_SESSION_ID_NONE.
            final int unused = a_2.b;
        }
    }

    public final a_2 a;

    public k0_2() {
        this((a_2) null);
        ed0.h(n1.z_2.a < 31);
    }

    public k0_2(final LogSessionId logSessionId) {
        this(new a_2(logSessionId));
    }

    public k0_2(final a_2 wrapper) {
        this.a = wrapper;
    }

    public static final class a_2 {
        public static final int b;
        public final LogSessionId a;

        static {
            b = 0;
            final LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
        }

        public a_2(final LogSessionId sessionId) {
            this.a = sessionId;
        }
    }
}
