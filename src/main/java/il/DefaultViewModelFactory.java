/*
 * Creates view models through a dependency Scope. The class, qualifier and parameter function
 * stored in the de0 value at construction are passed to scope.a, and its result is returned cast
 * to the requested type. The modelClass argument supplied by the lifecycle library is not
 * consulted.
 */
package il;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ads2.de0;

import lj.Function0;

import mj.Intrinsics;

import app.core.KClass;

import app.text.Qualifier;

import ul.Scope;

public final class DefaultViewModelFactory<T extends ViewModel> implements ViewModelProvider.Factory {
    public final de0 parameters;
    public final Scope scope;

    public DefaultViewModelFactory(Scope scope, de0 parameters) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.scope = scope;
        this.parameters = parameters;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        Scope scope = this.scope;
        de0 parameters = this.parameters;
        KClass clazz = (KClass) parameters.a;
        Qualifier qualifier = (Qualifier) parameters.b;
        return (T) scope.a((Function0) parameters.c, clazz, qualifier);
    }
}
