/*
 * Subscribes an observer to the source that mapper produces from one stored value. If that source
 * is a Callable, its value is read at once: null ends with a, and anything else is emitted through
 * a ScalarDisposable. Other sources are subscribed directly.
 */
package zaltano;

import androidx.lifecycle.i0_2;

import java.util.concurrent.Callable;

import l1.o_2;

public final class ObservableFlatMapCallable<T, R> extends rh.l_2<R> {

    public final wh.c_2<? super T, ? extends rh.m_2<? extends R>> mapper;

    public final T source;

    public ObservableFlatMapCallable(o_2 mapper, Object value) {
        this.source = (T) value;
        this.mapper = mapper;
    }

    @Override
    public final void e(rh.n_2<? super R> observer) {
        rh.m_2<? extends R> obs;
        xh.c_2 emptyDisposable = xh.c_2.INSTANCE;
        // Any throw in this block, from the mapper or from the check after it, ends the observer
        // with b and then onError.
        try {
            obs = mapper.apply(source);
            i0_2.h(obs, "The mapper returned a null ObservableSource");
        } catch (Throwable ex) {
           observer.b(emptyDisposable);
           observer.onError(ex);
           return;
        }

        // a callable source is read directly instead of being subscribed to
        if (obs instanceof Callable) {
            R v;
            try {
                v = ((Callable<R>) obs).call();
            } catch (Throwable ex) {
                ad.h_2.m(ex);
                observer.b(emptyDisposable);
                observer.onError(ex);
                return;
            }

            // In every branch the observer gets b before a or onError.
            if (v == null) {
                observer.b(emptyDisposable);
                observer.a();
            } else {
                ScalarDisposable<R> sc = new ScalarDisposable<>(observer, v);
                observer.b(sc);
                sc.run();
            }
        } else {
            obs.c(observer);
        }
    }
}
