package app.inject;

import app.network.ApiService;

import b1.z0_2;

import mj.Reflection;

import ml.BeanDefinition;
import ml.Kind;

import ol.SingleInstanceFactory;

import app.factory.Module;

import app.text.StringQualifier;

import zi.Unit;

/**
 * Module holding only the ApiService binding. Its definition resolves Retrofit, which this module
 * does not bind, so it works only when loaded with a module that does.
 */
public final class RemoteModules {

    public static final Module module;

    static {
        Module newModule = new Module(false);
        RestServerInterfaceDefinition definition = RestServerInterfaceDefinition.INSTANCE;
        Kind kind = Kind.Singleton;
        StringQualifier rootQualifier = tl.a_2.c;
        BeanDefinition beanDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ApiService.class), definition, kind);
        String key = z0_2.l(beanDefinition.b, null, rootQualifier);
        SingleInstanceFactory factory = new SingleInstanceFactory<>(beanDefinition);
        newModule.saveMapping(key, factory, false);
        // With the flag off, the factory is only mapped and not added to newModule.b.
        if (newModule.a) {
            newModule.b.add(factory);
        }
        Unit unit = Unit.INSTANCE;
        module = newModule;
    }
}
