/*
 * View model factory for models that need a SavedStateHandle. The lifecycle superclass supplies a
 * handle for each model it creates. create then passes the stored class and qualifier to scope.a,
 * together with a parameter function that yields the stored parameters with that handle placed
 * first.
 */
package il;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import ads2.de0;

import lj.Function0;

import mj.Intrinsics;
import mj.Lambda;

import p3.SavedStateRegistryOwner;

import definition.ParametersHolder;

import app.core.KClass;

import app.text.Qualifier;

import ul.Scope;

public final class StateViewModelFactory<T extends ViewModel> extends AbstractSavedStateViewModelFactory {
    public final de0 parameters;
    public final Scope scope;

    public StateViewModelFactory(Scope scope, de0 parameters) {
        // The owner check runs inside the super() argument, the only place code can run before the
        // superclass constructor. The default Bundle comes from parameters.d.
        super(requireStateRegistryOwner(scope, parameters), (Bundle) parameters.d);
        this.scope = scope;
        this.parameters = parameters;
    }

    private static SavedStateRegistryOwner requireStateRegistryOwner(Scope scope, de0 parameters) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        SavedStateRegistryOwner owner = (SavedStateRegistryOwner) parameters.f;
        if (owner != null) {
            return owner;
        }
        throw new IllegalStateException("Can't create SavedStateViewModelFactory without a proper stateRegistryOwner".toString());
    }

    @Override
    public final <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        Scope scope = this.scope;
        de0 parameters = this.parameters;
        KClass clazz = (KClass) parameters.a;
        Qualifier qualifier = (Qualifier) parameters.b;
        // Supplies the definition parameters with the saved state handle placed first.
        final class HandleParameters extends Lambda implements Function0 {
            public HandleParameters() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Function0 parametersFunction = (Function0) StateViewModelFactory.this.parameters.c;
                ParametersHolder holder;
                if (parametersFunction == null) {
                    holder = null;
                } else {
                    holder = (ParametersHolder) parametersFunction.invoke();
                }
                // A null function and a null result both fall back to an empty holder, so the
                // handle is always added.
                if (holder == null) {
                    holder = new ParametersHolder(null);
                }
                SavedStateHandle value = handle;
                Intrinsics.checkNotNullParameter(value, "value");
                // Inserting at index 0 shifts any existing values right: stored parameters [x, y]
                // become [handle, x, y].
                holder.a.add(0, value);
                return holder;
            }
        }
        return (T) scope.a(new HandleParameters(), clazz, qualifier);
    }
}
