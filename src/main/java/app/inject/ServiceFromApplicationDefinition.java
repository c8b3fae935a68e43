/*
 * Builds the AppRepository singleton from the Android Application held by the resolving scope,
 * after checking that the scope and parameters are non-null. AppModulesConfig registers it as the
 * root-scope AppRepository. It resolves nothing from the container, so it does not depend on any
 * other registration.
 */
package app.inject;

import app.remote.AppRepository;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import org.koin.android.ext.koin.ModuleExtKt;

public final class ServiceFromApplicationDefinition extends Lambda implements Function2 {

    public static final ServiceFromApplicationDefinition INSTANCE = new ServiceFromApplicationDefinition();

    public ServiceFromApplicationDefinition() {
        super(2);
    }

    @Override // lj.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new AppRepository(ModuleExtKt.androidApplication(scope));
    }
}
