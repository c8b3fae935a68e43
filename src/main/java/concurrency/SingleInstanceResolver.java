package concurrency;

import fk.e_2;
import fk.o_2;

/**
 * Factory that hands out the same instance for every call.
 */
public final class SingleInstanceResolver implements o_2.b_2 {
    public final o_2 navigator;

    public SingleInstanceResolver(o_2 navigator) {
        this.navigator = navigator;
    }

    /**
     * Ignores the argument and always returns the instance passed to the constructor.
     */
    @Override
    public final o_2 a(e_2 it) {
        return navigator;
    }
}
