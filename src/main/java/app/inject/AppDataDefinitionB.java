/*
 * Builds the AppDataStoreB singleton for the dependency container. It checks that the resolving
 * Scope and the parameters are non-null, then passes the Android Application held by that scope to
 * the AppDataStoreB constructor. AppModulesConfig registers the shared INSTANCE under its own key,
 * separate from AppDataStore.
 */
package app.inject;

import app.base.AppDataStoreB;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import org.koin.android.ext.koin.ModuleExtKt;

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
