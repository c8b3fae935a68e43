/*
 * Delivers one value to one observer, either pushed by run or pulled once through poll after k
 * selects fused mode; the atomic int holds the state.
 */
package zaltano;

import java.util.concurrent.atomic.AtomicInteger;

// state: 0 = not started, 1 = fused, 2 = emitting, 3 = done or disposed
public final class ScalarDisposable<T> extends AtomicInteger implements zh.e_2<T>, Runnable {

    public final rh.n_2<? super T> observer;

    public final T value;

    public ScalarDisposable(rh.n_2<? super T> observer, T value) {
        this.observer = observer;
        this.value = value;
    }

    @Override
    public final void clear() {
        lazySet(3);
    }

    @Override
    public final void dispose() {
        set(3);
    }

    @Override
    public final boolean isEmpty() {
        return get() != 1;
    }

    @Override
    public final int k(int mode) {
        if ((mode & 1) != 0) {
            lazySet(1);
            return 1;
        }
        return 0;
    }

    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final T poll() {
        // A second poll returns null, because the first moves the state to 3.
        if (get() == 1) {
            lazySet(3);
            return value;
        }
        return null;
    }

    @Override
    public final void run() {
        // The compare-and-set lets only one run emit, and fused mode (state 1) blocks it.
        if (get() == 0 && compareAndSet(0, 2)) {
            observer.d(value);
            // If dispose ran during d, the state is 3 and a is skipped.
            if (get() == 2) {
                lazySet(3);
                observer.a();
            }
        }
    }
}
