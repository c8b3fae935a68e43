package app.inject;

import app.base.AppDataStore;
import app.network.ApiService;
import app.remote.ImageRepository;

import lj.Function2;

import mj.Intrinsics;
import mj.Lambda;
import mj.Reflection;

import definition.ParametersHolder;

import ul.Scope;

import ya.ModuleExtKt;

/**
 * Singleton definition for ImageRepository. ApiService is bound only in RemoteModules and
 * AppDataStore in AppModulesConfig, so both modules must be loaded before the first resolve.
 */
public final class ServiceWithDependenciesDefinition extends Lambda implements Function2 {

    public static final ServiceWithDependenciesDefinition INSTANCE = new ServiceWithDependenciesDefinition();

    public ServiceWithDependenciesDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
        return new ImageRepository(ModuleExtKt.androidApplication(scope), (ApiService) scope.a(null, Reflection.getOrCreateKotlinClass(ApiService.class), null), (AppDataStore) scope.a(null, Reflection.getOrCreateKotlinClass(AppDataStore.class), null));
    }
}
