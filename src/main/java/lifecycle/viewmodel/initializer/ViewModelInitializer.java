/*
 * Pairs a view-model class with the function that builds it from creation extras; the only
 * constructor always sets that function to the shared n0_2$d.C.
 */
package lifecycle.viewmodel.initializer;

import androidx.lifecycle.n0_2$d;
import androidx.lifecycle.r0_2;

public final class ViewModelInitializer<T extends r0_2> {
    public final lj.l_2<CreationExtras, T> initializer;
    public final Class<T> viewModelClass;

    public ViewModelInitializer(Class viewModelClass) {
        n0_2$d defaultInitializer = n0_2$d.C;
        this.viewModelClass = viewModelClass;
        this.initializer = (lj.l_2<CreationExtras, T>) (lj.l_2) defaultInitializer;
    }
}
