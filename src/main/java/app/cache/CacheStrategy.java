/*
 * Pairs a request with a response; CacheabilityChecker decides from the status code and both a()
 * values whether the pair may be kept.
 */
package app.cache;

import fk.d0_2;
import fk.y_2;

import kotlin.jvm.internal.Intrinsics;

public final class CacheStrategy {
    public final y_2 request;
    public final d0_2 response;

    public CacheStrategy(y_2 request, d0_2 response) {
        this.request = request;
        this.response = response;
    }
    public static final class CacheabilityChecker {
        public static boolean isCacheable(y_2 request, d0_2 response) {
            Intrinsics.checkNotNullParameter(response, "response");
            Intrinsics.checkNotNullParameter(request, "request");

            // Example: 204 goes straight to the shared rule at the end, 500 hits default and
            // returns false, and 302 or 307 get extra checks first.
            switch (response.F) {
                case 200, 410, 414, 501, 203, 204: break;
                case 302, 307:
                    // A 302 or 307 with no Expires value from d0_2.b, c equal to -1 and both f and
                    // e false is refused; otherwise it falls through to the shared rule.
                    if (d0_2.b(response, "Expires") == null && response.a().c == -1 && !response.a().f && !response.a().e) {
                        return false;
                    }
                    // fall-through
                case 300, 301, 308, 404, 405:

                    return !response.a().b && !request.a().b;
                default:
                    return false;
            }
            return !response.a().b && !request.a().b;
        }
    }
}
