/*
 * Fills a dependency-injection module with the app's application-wide singletons. For each of ten
 * types in turn it wraps a building lambda in a BeanDefinition bound to the root scope, derives a
 * lookup key from the type, wraps the definition in a SingleInstanceFactory and stores it in the
 * module under that key. Nothing is built during registration: each lambda runs on the first
 * lookup of its type, unless the module is created at start. AppModules calls this once on a fresh
 * module.
 */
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

import org.koin.core.definition.BeanDefinitionKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;

import org.koin.core.instance.SingleInstanceFactory;

import org.koin.core.module.Module;

import org.koin.core.qualifier.StringQualifier;

import ixvelio.app.remove.repository.SubscriptionRepository;


import kotlin.Unit;

/**
 * Stateless function object with arity 1; AppModules invokes its single INSTANCE on the module it
 * is building.
 */
public final class AppModulesConfig extends Lambda implements Function1 {
    public static final AppModulesConfig INSTANCE = new AppModulesConfig();

    public AppModulesConfig() {
        super(1);
    }

    @Override // lj.Function1
    public final Object invoke(Object obj) {
        Module module = (Module) obj;
        // A null module throws here, before any definition is registered.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        PreferencesDef preferencesDef = PreferencesDef.INSTANCE;
        // Every definition below uses this Singleton kind, so each type gets one instance per
        // container.
        Kind kind = Kind.Singleton;
        // All ten definitions are attached to the root scope qualifier, which makes them
        // root-scope singletons rather than members of a custom scope.
        StringQualifier rootQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        // The arguments are the scope qualifier, the primary type, no qualifier of its own (null),
        // the lambda that builds the instance, the kind, and an empty list of secondary types.
        // BitmapHandler can therefore be found only under its own class.
        BeanDefinition bitmapHandlerDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(BitmapHandler.class), null, preferencesDef, kind, kotlin.collections.CollectionsKt.emptyList());
        // The key combines the primary type, the null qualifier and the scope qualifier, so a
        // lookup with the same three values finds this factory.
        String bitmapHandlerKey = BeanDefinitionKt.indexKey(bitmapHandlerDefinition.getPrimaryType(), null, rootQualifier);
        // The factory keeps the first instance it builds and returns that instance on later
        // lookups.
        SingleInstanceFactory bitmapHandlerFactory = new SingleInstanceFactory<>(bitmapHandlerDefinition);
        // Passing false disallows overriding: if this key is already mapped in the module, the
        // save throws instead of replacing the earlier factory.
        module.saveMapping(bitmapHandlerKey, bitmapHandlerFactory, false);
        // Only a created-at-start module queues the factory for eager creation. AppModules builds
        // its module with false, so this branch is skipped there and the instance waits for its
        // first lookup.
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(bitmapHandlerFactory);
        }
        ModuleSingletonDef moduleSingletonDef = ModuleSingletonDef.INSTANCE;
        // This definition is registered with Object as its primary type, so it answers lookups for
        // Object.class, not lookups for the concrete class its lambda returns.
        BeanDefinition pDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(Object.class), null, moduleSingletonDef, kind, kotlin.collections.CollectionsKt.emptyList());
        String pKey = BeanDefinitionKt.indexKey(pDefinition.getPrimaryType(), null, rootQualifier);
        SingleInstanceFactory pFactory = new SingleInstanceFactory<>(pDefinition);
        module.saveMapping(pKey, pFactory, false);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(pFactory);
        }
        ModuleSingletonDef2 moduleSingletonDef2 = ModuleSingletonDef2.INSTANCE;
        // The remaining blocks repeat the same five steps; only the primary type and the building
        // lambda change.
        BeanDefinition appStateDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AppState.class), null, moduleSingletonDef2, kind, kotlin.collections.CollectionsKt.emptyList());
        String appStateKey = BeanDefinitionKt.indexKey(appStateDefinition.getPrimaryType(), null, rootQualifier);
        SingleInstanceFactory appStateFactory = new SingleInstanceFactory<>(appStateDefinition);
        module.saveMapping(appStateKey, appStateFactory, false);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(appStateFactory);
        }
        ConfigSingletonDef configSingletonDef = ConfigSingletonDef.INSTANCE;
        BeanDefinition remoteConfigDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AppRemoteConfig.class), null, configSingletonDef, kind, kotlin.collections.CollectionsKt.emptyList());
        String remoteConfigKey = BeanDefinitionKt.indexKey(remoteConfigDefinition.getPrimaryType(), null, rootQualifier);
        SingleInstanceFactory remoteConfigFactory = new SingleInstanceFactory<>(remoteConfigDefinition);
        module.saveMapping(remoteConfigKey, remoteConfigFactory, false);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(remoteConfigFactory);
        }
        SubscriptionRepositoryDef subscriptionRepositoryDef = SubscriptionRepositoryDef.INSTANCE;
        BeanDefinition subscriptionDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), null, subscriptionRepositoryDef, kind, kotlin.collections.CollectionsKt.emptyList());
        String subscriptionKey = BeanDefinitionKt.indexKey(subscriptionDefinition.getPrimaryType(), null, rootQualifier);
        SingleInstanceFactory subscriptionFactory = new SingleInstanceFactory<>(subscriptionDefinition);
        module.saveMapping(subscriptionKey, subscriptionFactory, false);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(subscriptionFactory);
        }
        ServiceFromApplicationDefinition serviceFromApplicationDefinition = ServiceFromApplicationDefinition.INSTANCE;
        BeanDefinition appRepositoryDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AppRepository.class), null, serviceFromApplicationDefinition, kind, kotlin.collections.CollectionsKt.emptyList());
        String appRepositoryKey = BeanDefinitionKt.indexKey(appRepositoryDefinition.getPrimaryType(), null, rootQualifier);
        SingleInstanceFactory appRepositoryFactory = new SingleInstanceFactory<>(appRepositoryDefinition);
        module.saveMapping(appRepositoryKey, appRepositoryFactory, false);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(appRepositoryFactory);
        }
        // AppDataStoreB and AppDataStore have different primary types and therefore different
        // keys, so both registrations coexist without tripping the override check.
        AppDataDefinitionB appDataDefinitionB = AppDataDefinitionB.INSTANCE;
        BeanDefinition dataStoreBDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AppDataStoreB.class), null, appDataDefinitionB, kind, kotlin.collections.CollectionsKt.emptyList());
        String dataStoreBKey = BeanDefinitionKt.indexKey(dataStoreBDefinition.getPrimaryType(), null, rootQualifier);
        SingleInstanceFactory dataStoreBFactory = new SingleInstanceFactory<>(dataStoreBDefinition);
        module.saveMapping(dataStoreBKey, dataStoreBFactory, false);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(dataStoreBFactory);
        }
        AppDataDefinition appDataDefinition = AppDataDefinition.INSTANCE;
        BeanDefinition dataStoreDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AppDataStore.class), null, appDataDefinition, kind, kotlin.collections.CollectionsKt.emptyList());
        String dataStoreKey = BeanDefinitionKt.indexKey(dataStoreDefinition.getPrimaryType(), null, rootQualifier);
        SingleInstanceFactory dataStoreFactory = new SingleInstanceFactory<>(dataStoreDefinition);
        module.saveMapping(dataStoreKey, dataStoreFactory, false);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(dataStoreFactory);
        }
        ServiceWithDependenciesDefinition serviceWithDependenciesDefinition = ServiceWithDependenciesDefinition.INSTANCE;
        // On first use, ImageRepository's lambda resolves ApiService and AppDataStore.
        // AppDataStore is registered just above, while ApiService comes from RemoteModules, so
        // that module must also be loaded before ImageRepository is requested.
        BeanDefinition imageRepositoryDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ImageRepository.class), null, serviceWithDependenciesDefinition, kind, kotlin.collections.CollectionsKt.emptyList());
        String imageRepositoryKey = BeanDefinitionKt.indexKey(imageRepositoryDefinition.getPrimaryType(), null, rootQualifier);
        SingleInstanceFactory imageRepositoryFactory = new SingleInstanceFactory<>(imageRepositoryDefinition);
        module.saveMapping(imageRepositoryKey, imageRepositoryFactory, false);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(imageRepositoryFactory);
        }
        ApiServiceDef apiServiceDef = ApiServiceDef.INSTANCE;
        // The order of the blocks does not affect lookups, because every key is distinct and
        // nothing is built while registering.
        BeanDefinition removeBackgroundDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(RemoveBackgroundRepository.class), null, apiServiceDef, kind, kotlin.collections.CollectionsKt.emptyList());
        String removeBackgroundKey = BeanDefinitionKt.indexKey(removeBackgroundDefinition.getPrimaryType(), null, rootQualifier);
        SingleInstanceFactory removeBackgroundFactory = new SingleInstanceFactory<>(removeBackgroundDefinition);
        module.saveMapping(removeBackgroundKey, removeBackgroundFactory, false);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(removeBackgroundFactory);
        }
        // The lambda is typed as a Kotlin Function1, so it returns Unit; all of its work is done
        // through side effects on the module.
        return Unit.INSTANCE;
    }
}
