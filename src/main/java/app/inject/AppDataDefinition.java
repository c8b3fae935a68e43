package app.inject;

import app.base.AppDataStore;

import lj.Function2;

import mj.Intrinsics;
import mj.Lambda;

import definition.ParametersHolder;

import ul.Scope;

import ya.ModuleExtKt;

/**
 * Singleton definition for AppDataStore. ImageRepository resolves this binding, and it needs only
 * the application.
 */
public final class AppDataDefinition extends Lambda implements Function2 {
    public static final AppDataDefinition INSTANCE = new AppDataDefinition();

    public AppDataDefinition() {
        super(2);
    }

    @Override // lj.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new AppDataStore(ModuleExtKt.androidApplication(single));
    }
}
