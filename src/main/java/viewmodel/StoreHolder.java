/*
 * Holds the given viewModelStore; this constructor always leaves extras null.
 */
package viewmodel;

import androidx.lifecycle.u0_2;

import p3.d_2;

public final class StoreHolder {
    public final u0_2 viewModelStore;
    public final d_2 extras;

    public StoreHolder(u0_2 viewModelStore) {
        this.viewModelStore = viewModelStore;
        extras = null;
    }
}
