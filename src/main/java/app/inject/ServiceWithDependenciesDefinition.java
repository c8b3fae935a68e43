/*
 * Builds the ImageRepository singleton from three inputs. These are the Android Application of the
 * resolving scope, plus the ApiService and the AppDataStore, both fetched from the container.
 */
package app.inject;

import app.base.AppDataStore;
import app.network.ApiService;
import app.remote.ImageRepository;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import org.koin.android.ext.koin.ModuleExtKt;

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
        // Arguments are evaluated left to right, so a missing ApiService binding fails before
        // AppDataStore is looked up. Each lookup returns the shared singleton registered by
        // RemoteModules or AppModulesConfig.
        return new ImageRepository(ModuleExtKt.androidApplication(scope), (ApiService) scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (AppDataStore) scope.get(Reflection.getOrCreateKotlinClass(AppDataStore.class), null, null));
    }
}
