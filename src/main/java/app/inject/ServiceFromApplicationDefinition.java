package app.inject;

import app.remote.AppRepository;

import lj.Function2;

import mj.Intrinsics;
import mj.Lambda;

import definition.ParametersHolder;

import ul.Scope;

import ya.ModuleExtKt;

/**
 * Singleton definition for AppRepository, built from the application. The parameter holder must be
 * non-null but is never read.
 */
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
