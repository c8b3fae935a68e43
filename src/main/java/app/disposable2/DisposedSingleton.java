/*
 * Provides a single shared b_2 instance whose dispose call has no effect.
 */
package app.disposable2;

import app.disposable.b_2;

public enum DisposedSingleton implements b_2 {
    DISPOSED;

    @Override
    public final void dispose() {
    }
}
