/*
 * Passes the upstream's values through and, if it completes without any, subscribes the same
 * observer to the fallback. One arbiter is given to the downstream before anything is subscribed,
 * and each b from either source is forwarded to it.
 */
package zaltano;

import zaltano.e_2;

public final class ObservableSwitchIfEmpty<T> extends ei.a_2<T, T> {

    public final rh.m_2<? extends T> fallback;

    public ObservableSwitchIfEmpty(e_2 source, ObservableJust just) {
        super(source);
        this.fallback = just;
    }

    @Override
    public final void e(rh.n_2<? super T> downstream) {
        SwitchIfEmptyObserver<T> parent = new SwitchIfEmptyObserver<>(downstream, fallback);
        // The arbiter is handed over before B is subscribed, so the downstream holds it from the
        // start.
        downstream.b(parent.arbiter);
        B.c(parent);
    }

    public static final class SwitchIfEmptyObserver<T> implements rh.n_2<T> {

        public final rh.n_2<? super T> downstream;

        public final rh.m_2<? extends T> fallback;

        /**
         * True until the first value arrives. It is also cleared on switching, so an a from the
         * fallback goes to the downstream instead of subscribing the fallback again.
         */
        public boolean empty;

        public final xh.e_2 arbiter;

        public SwitchIfEmptyObserver(rh.n_2<? super T> downstream, rh.m_2<? extends T> fallback) {
            this.downstream = downstream;
            this.fallback = fallback;
            this.empty = true;
            this.arbiter = new xh.e_2();
        }

        @Override
        public final void b(th.b_2 d) {
            arbiter.b(d);
        }

        @Override
        public final void d(T t) {
            if (empty) {
                empty = false;
            }
            downstream.d(t);
        }

        @Override
        public final void onError(Throwable throwable) {
            // Errors from either source go straight through, and an error never triggers a switch.
            downstream.onError(throwable);
        }

        @Override
        public final void a() {
            // nothing was emitted: continue with the fallback source
            if (empty) {
                empty = false;
                fallback.c(this);
            } else {
                downstream.a();
            }
        }
    }
}
