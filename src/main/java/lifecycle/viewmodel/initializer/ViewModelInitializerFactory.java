/*
 * Creates view models by finding an initializer whose class equals the requested one and calling
 * that initializer's function with the extras.
 */
package lifecycle.viewmodel.initializer;

import androidx.lifecycle.r0_2;
import androidx.lifecycle.t0_2;

import c7.r;

import mj.k_2;

public final class ViewModelInitializerFactory implements t0_2.a_2 {
    public final ViewModelInitializer<?>[] initializers;

    public ViewModelInitializerFactory(ViewModelInitializer<?>... viewModelInitializerArr) {
        k_2.f(viewModelInitializerArr, "initializers");
        this.initializers = viewModelInitializerArr;
    }

    /**
     * Every initializer is checked, so with duplicate classes the last match wins, and a match
     * that returns something other than an r0_2 resets the result to null. No match or a null
     * result throws IllegalArgumentException naming the class.
     */
    @Override // androidx.lifecycle.t0_2.a_2
    public final r0_2 b(Class cls, MutableCreationExtras extras) {
        ViewModelInitializer<?>[] initializers = this.initializers;
        r0_2 t = null;
        for (ViewModelInitializer viewModelInitializer : initializers) {
            if (k_2.a(viewModelInitializer.viewModelClass, cls)) {
                Object invoke = viewModelInitializer.initializer.b(extras);
                if (invoke instanceof r0_2) {
                    t = (r0_2) invoke;
                } else {
                    t = null;
                }
            }
        }
        if (t != null) {
            return t;
        }
        throw new IllegalArgumentException(r.d(cls, android.support.v4.media.a_2.b("No initializer set for given class ")));
    }
}
