/*
 * Applies mapper to each value from B before passing it on, through MapObserver. Values are mapped
 * in d, or in poll when F is nonzero, in which case d passes only null on to B. k hands the mode
 * straight to c.
 */
package zaltano;

import java.io.IOException;

import androidx.lifecycle.i0_2;

public final class ObservableMap<T, U> extends ei.a_2<T, U> {

    public final wh.c_2<? super T, ? extends U> mapper;

    public ObservableMap(rh.m_2<T> source, wh.c_2<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public final void e(rh.n_2<? super U> t) {
        B.c(new MapObserver<>(t, mapper));
    }

    public static final class MapObserver<T, U> extends ai.a_2<T, U> {

        public final wh.c_2<? super T, ? extends U> mapper;

        public MapObserver(rh.n_2<? super U> actual, wh.c_2<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public final void d(T t) {
            // Once E is set, later values are dropped without calling the mapper.
            if (E) {
                return;
            }

            // in a fused mode the values are pulled and mapped through poll()
            if (F != 0) {
                B.d(null);
                return;
            }

            U v;

            try {
                v = mapper.apply(t);
                i0_2.h(v, "The mapper function returned a null value.");
            } catch (Throwable ex) {
                ad.h_2.m(ex);
                C.dispose();
                onError(ex);
                return;
            }
            B.d(v);
        }

        @Override
        public final int k(int mode) {
            return c(mode);
        }

        @Override
        public final U poll() throws IOException {
            T t = D.poll();
            if (t == null) {
                return null;
            }
            U v = mapper.apply(t);
            i0_2.h(v, "The mapper function returned a null value.");
            return v;
        }
    }
}
