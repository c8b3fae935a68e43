package app.inject;

import app.base.AppDataStore;
import app.base.AppDataStoreB;
import app.network.ApiService;
import app.remote.AppRemoteConfig;
import app.remote.AppRepository;
import app.remote.BitmapHandler;
import app.remote.ImageRepository;
import app.remote.RemoveBackgroundRepository;
import app.state.AppState;

import b1.z0_2;

import lj.Function1;

import mj.Intrinsics;
import mj.Lambda;
import mj.Reflection;

import ml.BeanDefinition;
import ml.Kind;

import ol.SingleInstanceFactory;

import app.factory.Module;

import app.text.StringQualifier;

import ixvelio.app.remove.repository.SubscriptionRepository;

import v5.p;

import zi.Unit;

/**
 * Registers the app's singletons under the root qualifier. Nothing here invokes a definition; each
 * runs only when its type is first resolved, so the order of registration need not follow
 * dependencies.
 */
public final class AppModulesConfig extends Lambda implements Function1 {
    public static final AppModulesConfig INSTANCE = new AppModulesConfig();

    public AppModulesConfig() {
        super(1);
    }

    @Override // lj.Function1
    public final Object invoke(Object obj) {
        Module module = (Module) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        PreferencesDef preferencesDef = PreferencesDef.INSTANCE;
        Kind kind = Kind.Singleton;
        StringQualifier rootQualifier = tl.a_2.c;
        // Each block repeats one pattern: a bean definition, its lookup key, a
        // SingleInstanceFactory, the mapping, and the conditional add to module.b. With
        // Kind.Singleton each type is shared instead of rebuilt on every resolve.
        BeanDefinition bitmapHandlerDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(BitmapHandler.class), preferencesDef, kind);
        String bitmapHandlerKey = z0_2.l(bitmapHandlerDefinition.b, null, rootQualifier);
        SingleInstanceFactory bitmapHandlerFactory = new SingleInstanceFactory<>(bitmapHandlerDefinition);
        module.saveMapping(bitmapHandlerKey, bitmapHandlerFactory, false);
        if (module.a) {
            module.b.add(bitmapHandlerFactory);
        }
        ModuleSingletonDef moduleSingletonDef = ModuleSingletonDef.INSTANCE;
        BeanDefinition pDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(p.class), moduleSingletonDef, kind);
        String pKey = z0_2.l(pDefinition.b, null, rootQualifier);
        SingleInstanceFactory pFactory = new SingleInstanceFactory<>(pDefinition);
        module.saveMapping(pKey, pFactory, false);
        if (module.a) {
            module.b.add(pFactory);
        }
        ModuleSingletonDef2 moduleSingletonDef2 = ModuleSingletonDef2.INSTANCE;
        BeanDefinition appStateDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AppState.class), moduleSingletonDef2, kind);
        String appStateKey = z0_2.l(appStateDefinition.b, null, rootQualifier);
        SingleInstanceFactory appStateFactory = new SingleInstanceFactory<>(appStateDefinition);
        module.saveMapping(appStateKey, appStateFactory, false);
        if (module.a) {
            module.b.add(appStateFactory);
        }
        ConfigSingletonDef configSingletonDef = ConfigSingletonDef.INSTANCE;
        // AppRemoteConfig is bound here, but OkHttpClientDefinition reads it through the static
        // getConfig() and not through this binding.
        BeanDefinition remoteConfigDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AppRemoteConfig.class), configSingletonDef, kind);
        String remoteConfigKey = z0_2.l(remoteConfigDefinition.b, null, rootQualifier);
        SingleInstanceFactory remoteConfigFactory = new SingleInstanceFactory<>(remoteConfigDefinition);
        module.saveMapping(remoteConfigKey, remoteConfigFactory, false);
        if (module.a) {
            module.b.add(remoteConfigFactory);
        }
        SubscriptionRepositoryDef subscriptionRepositoryDef = SubscriptionRepositoryDef.INSTANCE;
        BeanDefinition subscriptionDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), subscriptionRepositoryDef, kind);
        String subscriptionKey = z0_2.l(subscriptionDefinition.b, null, rootQualifier);
        SingleInstanceFactory subscriptionFactory = new SingleInstanceFactory<>(subscriptionDefinition);
        module.saveMapping(subscriptionKey, subscriptionFactory, false);
        if (module.a) {
            module.b.add(subscriptionFactory);
        }
        // AppRepository and both data stores depend on nothing but the application.
        ServiceFromApplicationDefinition serviceFromApplicationDefinition = ServiceFromApplicationDefinition.INSTANCE;
        BeanDefinition appRepositoryDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AppRepository.class), serviceFromApplicationDefinition, kind);
        String appRepositoryKey = z0_2.l(appRepositoryDefinition.b, null, rootQualifier);
        SingleInstanceFactory appRepositoryFactory = new SingleInstanceFactory<>(appRepositoryDefinition);
        module.saveMapping(appRepositoryKey, appRepositoryFactory, false);
        if (module.a) {
            module.b.add(appRepositoryFactory);
        }
        AppDataDefinitionB appDataDefinitionB = AppDataDefinitionB.INSTANCE;
        BeanDefinition dataStoreBDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AppDataStoreB.class), appDataDefinitionB, kind);
        String dataStoreBKey = z0_2.l(dataStoreBDefinition.b, null, rootQualifier);
        SingleInstanceFactory dataStoreBFactory = new SingleInstanceFactory<>(dataStoreBDefinition);
        module.saveMapping(dataStoreBKey, dataStoreBFactory, false);
        if (module.a) {
            module.b.add(dataStoreBFactory);
        }
        AppDataDefinition appDataDefinition = AppDataDefinition.INSTANCE;
        BeanDefinition dataStoreDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AppDataStore.class), appDataDefinition, kind);
        String dataStoreKey = z0_2.l(dataStoreDefinition.b, null, rootQualifier);
        SingleInstanceFactory dataStoreFactory = new SingleInstanceFactory<>(dataStoreDefinition);
        module.saveMapping(dataStoreKey, dataStoreFactory, false);
        if (module.a) {
            module.b.add(dataStoreFactory);
        }
        // ImageRepository resolves ApiService, which only RemoteModules binds, and the
        // AppDataStore registered in the block above.
        ServiceWithDependenciesDefinition serviceWithDependenciesDefinition = ServiceWithDependenciesDefinition.INSTANCE;
        BeanDefinition imageRepositoryDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ImageRepository.class), serviceWithDependenciesDefinition, kind);
        String imageRepositoryKey = z0_2.l(imageRepositoryDefinition.b, null, rootQualifier);
        SingleInstanceFactory imageRepositoryFactory = new SingleInstanceFactory<>(imageRepositoryDefinition);
        module.saveMapping(imageRepositoryKey, imageRepositoryFactory, false);
        if (module.a) {
            module.b.add(imageRepositoryFactory);
        }
        ApiServiceDef apiServiceDef = ApiServiceDef.INSTANCE;
        // This is bound under RemoveBackgroundRepository only. It does not serve lookups for
        // ApiService.
        BeanDefinition removeBackgroundDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(RemoveBackgroundRepository.class), apiServiceDef, kind);
        String removeBackgroundKey = z0_2.l(removeBackgroundDefinition.b, null, rootQualifier);
        SingleInstanceFactory removeBackgroundFactory = new SingleInstanceFactory<>(removeBackgroundDefinition);
        module.saveMapping(removeBackgroundKey, removeBackgroundFactory, false);
        if (module.a) {
            module.b.add(removeBackgroundFactory);
        }
        return Unit.INSTANCE;
    }
}
