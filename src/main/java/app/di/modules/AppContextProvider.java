/*
 * Supplies one fixed Android Context: q casts its two arguments, passes each to k_2.f and returns
 * the context given at construction, and AppModuleDefinition uses it as the factory of a Singleton
 * definition.
 */
package app.di.modules;

import android.content.Context;

import lj.p;

import mj.k_2;
import mj.l_2;

import ul.f_2;

public final class AppContextProvider extends l_2 implements p {
    public final Context context;

    public AppContextProvider(Context $context) {
        super(2);
        this.context = $context;
    }

    @Override
    public final Object q(Object receiver, Object parameters) {
        f_2 $this$single = (f_2) receiver;
        rl.a_2 it = (rl.a_2) parameters;
        k_2.f($this$single, "$this$single");
        k_2.f(it, "it");
        return this.context;
    }
}
