/*
 * Assembles one Koin module during class initialisation and publishes it through the static module
 * field, which is assigned only after every binding is saved. Each binding goes through the
 * private factory helper. It wraps a definition in a root-scope factory bean keyed by its class
 * alone, so every lookup runs the definition again and yields a new object. Eight bindings use
 * definition singletons; the last three are inline lambdas, two of which read the Android
 * application or context from the resolving scope.
 */
package app.inject;

import app.network.AuthHeaderInterceptor;
import app.network.AuthorizationAuthenticator;
import app.network.JwtTokenProvider;
import app.network.TimeoutInterceptor;

import coil.ImageLoader;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import java.io.File;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;

/**
 * The network bindings, all factories: the HTTP cache, the OkHttp client with its interceptors
 * (user agent, auth header, timeout, the Chucker inspector) and authenticator, the JWT provider
 * and Coil's image loader.
 */
public final class NetworkModules {

    public static final Module module;

    static {
        // false: the module is not marked for eager creation at start.
        Module newModule = new Module(false);
        factory(newModule, File.class, HttpCacheDirDefinition.INSTANCE);
        factory(newModule, Cache.class, OkHttpCacheDefinition.INSTANCE);
        factory(newModule, HttpLoggingInterceptor.class, LoggingDefinition.INSTANCE);
        factory(newModule, AuthHeaderInterceptor.class, AuthRepositoryDefinition.INSTANCE);
        factory(newModule, AuthorizationAuthenticator.class, AuthorizationInterceptorDefinition.INSTANCE);
        factory(newModule, OkHttpClient.class, OkHttpClientDefinition.INSTANCE);
        factory(newModule, JwtTokenProvider.class, TokenRepositoryDefinition.INSTANCE);
        factory(newModule, ImageLoader.class, ImageLoaderDefinition.INSTANCE);
        // Bound under the general Interceptor type, so an unqualified lookup of Interceptor yields
        // the user-agent interceptor. Another Interceptor binding in this module would collide on
        // the same key.
        factory(newModule, Interceptor.class, (Function2<Scope, ParametersHolder, Interceptor>)
                (scope, params) -> new UserAgentInterceptor(ModuleExtKt.androidApplication(scope)));
        factory(newModule, TimeoutInterceptor.class, (Function2<Scope, ParametersHolder, TimeoutInterceptor>)
                (scope, params) -> new TimeoutInterceptor());
        factory(newModule, ChuckerInterceptor.class, (Function2<Scope, ParametersHolder, ChuckerInterceptor>)
                (scope, params) -> new ChuckerInterceptor.Builder(ModuleExtKt.androidContext(scope)).build());
        module = newModule;
    }

    private NetworkModules() {
    }

    private static void factory(Module module, Class<?> type, Function2 definition) {
        // Used both as the bean's scope and in the index key, so these bindings resolve from the
        // root scope.
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // Null qualifier and no secondary types: the bean answers only to its exact primary class.
        BeanDefinition beanDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(type),
                null, definition, Kind.Factory, CollectionsKt.emptyList());
        String key = BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, rootQualifier);
        // allowOverride is false, so Koin rejects a second mapping for an existing key instead of
        // replacing the first.
        module.saveMapping(key, new FactoryInstanceFactory(beanDefinition), false);
    }
}
