/*
 * Builds, when the class is initialised, a module holding one root-scope singleton: the ApiService
 * produced by RestServerInterfaceDefinition. The registration follows the same steps as in
 * AppModulesConfig. A BeanDefinition is keyed by type, null qualifier and root scope, wrapped in a
 * SingleInstanceFactory, and saved with overriding disallowed.
 */
package app.inject;

import app.network.ApiService;

import org.koin.core.definition.BeanDefinitionKt;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;

import org.koin.core.instance.SingleInstanceFactory;

import org.koin.core.module.Module;

import org.koin.core.qualifier.StringQualifier;

import kotlin.Unit;

public final class RemoteModules {

    public static final Module module;

    static {
        Module newModule = new Module(false);
        RestServerInterfaceDefinition definition = RestServerInterfaceDefinition.INSTANCE;
        Kind kind = Kind.Singleton;
        StringQualifier rootQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ApiService.class), null, definition, kind, kotlin.collections.CollectionsKt.emptyList());
        String key = BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, rootQualifier);
        SingleInstanceFactory factory = new SingleInstanceFactory<>(beanDefinition);
        newModule.saveMapping(key, factory, false);
        // The module is built with false, so it is not created at start; this branch is skipped
        // and the service is built on its first lookup.
        if (newModule.get_createdAtStart()) {
            newModule.getEagerInstances().add(factory);
        }
        Unit unit = Unit.INSTANCE;
        module = newModule;
    }
}
