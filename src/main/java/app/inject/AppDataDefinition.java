/*
 * Builds the AppDataStore singleton for the dependency container. It checks that the resolving
 * Scope and the parameters are non-null, then passes the Android Application held by that scope to
 * the AppDataStore constructor. AppModulesConfig registers the shared INSTANCE as the root-scope
 * definition for AppDataStore.
 */
package app.inject;

import app.base.AppDataStore;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import org.koin.android.ext.koin.ModuleExtKt;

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
