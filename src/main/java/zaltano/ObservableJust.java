/*
 * Source that holds one value: subscribing emits it through a ScalarDisposable, and call returns
 * it directly.
 */
package zaltano;

import ff.t0_2;

public final class ObservableJust<T> extends rh.l_2<T> implements zh.h_2<T> {

    public final T value;

    public ObservableJust(t0_2 event) {
        this.value = (T) event;
    }

    @Override
    public final T call() {
        return value;
    }

    @Override
    public final void e(rh.n_2<? super T> observer) {
        ScalarDisposable<T> sc = new ScalarDisposable<>(observer, value);
        // b comes before run, so the observer can dispose or fuse before the value is sent.
        observer.b(sc);
        sc.run();
    }
}
