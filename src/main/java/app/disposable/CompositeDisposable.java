/*
 * Disposes a group of Disposable objects at most once, even when dispose is called from several
 * threads at the same time. All members are disposed before any failure is raised, and the
 * failures are then reported together.
 */
package app.disposable;

import androidx.navigation.y_2;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable {
    public ti.b_2<Disposable> disposables;
    /**
     * Volatile so that the unlocked early check in dispose sees a true value set by another
     * thread.
     */
    public volatile boolean disposed;

    @Override
    public void dispose() {
        // This check skips the lock on the fast path. It is repeated inside the lock because two
        // threads can both get past it.
        if (disposed) {
            return;
        }
        ti.b_2<Disposable> tmp;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            tmp = disposables;
            // Clearing the field under the lock makes this call the only owner of the members, so
            // they are disposed outside the lock and only once.
            disposables = null;
        }
        if (tmp != null) {
            // Entries of the backing array that are not Disposable, including null slots, are
            // skipped by the instanceof check.
            Object[] array = tmp.d;
            List<Throwable> errors = null;
            for (Object o : array) {
                if (o instanceof Disposable) {
                    try {
                        ((Disposable)o).dispose();
                    } catch (Throwable e) {
                        y_2.q(e);
                        if (errors == null) {
                            errors = new ArrayList<>();
                        }
                        errors.add(e);
                    }
                }
            }
            // A single failure is rethrown as is if it is an Error or RuntimeException, and is
            // otherwise wrapped in a RuntimeException. Two or more failures are thrown together as
            // one oi.a_2.
            if (errors != null) {
                if (errors.size() == 1) {
                    Throwable e = errors.get(0);
                    if (!(e instanceof Error)) {
                        throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                    }
                    throw (Error) e;
                }
                throw new oi.a_2(errors);
            }
        }
    }
}
