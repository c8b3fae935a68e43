/*
 * Creation extras that start as a copy of another instance's entries, or of the empty instance
 * when none is given.
 */
package lifecycle.viewmodel.initializer;

import mj.k_2;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras() {
        this(CreationExtras.Empty.INSTANCE);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        super();
        k_2.f(initialExtras, "initialExtras");
        this.map.putAll(initialExtras.map);
    }
}
