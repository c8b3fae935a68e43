package app.inject;

import app.base.AppDataStoreB;

import lj.Function2;

import mj.Intrinsics;
import mj.Lambda;

import definition.ParametersHolder;

import ul.Scope;

import ya.ModuleExtKt;

/**
 * Singleton definition for AppDataStoreB, built from the application alone. The parameter holder
 * is null-checked but never read.
 */
public final class AppDataDefinitionB extends Lambda implements Function2 {
    public static final AppDataDefinitionB INSTANCE = new AppDataDefinitionB();

    public AppDataDefinitionB() {
        super(2);
    }

    @Override // lj.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new AppDataStoreB(ModuleExtKt.androidApplication(single));
    }
}
