/*
 * Assembles the app's OkHttpClient from parts resolved in the container. These are the response
 * cache, a logging interceptor, the auth header interceptor, the authenticator, whatever is bound
 * to the plain Interceptor type, a timeout interceptor and the Chucker inspector. Each part is
 * fetched by type and null-checked, then added to one builder in a fixed order. The builder then
 * gets timeouts read from the remote configuration and a new network event listener.
 */
package app.inject;

import java.util.concurrent.TimeUnit;

import app.network.AuthHeaderInterceptor;
import app.network.AuthorizationAuthenticator;
import app.network.TimeoutInterceptor;
import app.remote.AppRemoteConfig;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import okhttp3.logging.HttpLoggingInterceptor;

import org.koin.core.scope.Scope;

public final class OkHttpClientDefinition extends Lambda implements Function2 {

    public static final OkHttpClientDefinition INSTANCE = new OkHttpClientDefinition();

    public OkHttpClientDefinition() {
        super(2);
    }

    @Override // lj.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
        // Any missing binding makes its lookup throw here, before the builder is created.
        Cache cache = (Cache) scope.get(Reflection.getOrCreateKotlinClass(Cache.class), null, null);
        HttpLoggingInterceptor loggingInterceptor = (HttpLoggingInterceptor) scope.get(Reflection.getOrCreateKotlinClass(HttpLoggingInterceptor.class), null, null);
        AuthHeaderInterceptor authorizationInterceptor = (AuthHeaderInterceptor) scope.get(Reflection.getOrCreateKotlinClass(AuthHeaderInterceptor.class), null, null);
        AuthorizationAuthenticator authenticator = (AuthorizationAuthenticator) scope.get(Reflection.getOrCreateKotlinClass(AuthorizationAuthenticator.class), null, null);
        // This is resolved by the bare Interceptor type, so it is whichever definition is bound to
        // Interceptor itself, not one of the typed interceptors above.
        Interceptor userAgentInterceptor = (Interceptor) scope.get(Reflection.getOrCreateKotlinClass(Interceptor.class), null, null);
        TimeoutInterceptor customTimeoutInterceptor = (TimeoutInterceptor) scope.get(Reflection.getOrCreateKotlinClass(TimeoutInterceptor.class), null, null);
        ChuckerInterceptor httpInspector = (ChuckerInterceptor) scope.get(Reflection.getOrCreateKotlinClass(ChuckerInterceptor.class), null, null);
        Module module = NetworkModules.module;
        Intrinsics.checkNotNullParameter(cache, "cache");
        Intrinsics.checkNotNullParameter(loggingInterceptor, "loggingInterceptor");
        Intrinsics.checkNotNullParameter(authorizationInterceptor, "authorizationInterceptor");
        Intrinsics.checkNotNullParameter(authenticator, "authenticator");
        Intrinsics.checkNotNullParameter(userAgentInterceptor, "userAgentInterceptor");
        Intrinsics.checkNotNullParameter(customTimeoutInterceptor, "customTimeoutInterceptor");
        Intrinsics.checkNotNullParameter(httpInspector, "httpInspector");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(cache);
        // As a network interceptor, the logger sees requests after the application interceptors
        // and the cache, and only for calls that reach the network.
        builder.addNetworkInterceptor(loggingInterceptor);
        // Application interceptors run in the order they are added: user agent, then auth header,
        // then timeout, then Chucker. Chucker therefore records each request with the headers the
        // earlier interceptors added.
        builder.addInterceptor(userAgentInterceptor);
        builder.addInterceptor(authorizationInterceptor);
        builder.addInterceptor(customTimeoutInterceptor);
        builder.addInterceptor(httpInspector);
        // OkHttp asks the authenticator for a retried request when a response demands
        // authentication, such as a 401.
        builder.authenticator(authenticator);
        // all three timeouts come from the remote config, 15 seconds when it has none
        Long requestTimeoutInSecond = AppRemoteConfig.getConfig().getRequestTimeoutInSecond();
        long timeout = requestTimeoutInSecond != null ? requestTimeoutInSecond.longValue() : 15L;
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        builder.connectTimeout(timeout, unit);
        // The config is read again for each timeout instead of reusing timeout. For example, a
        // configured 30 gives 30-second connect, read and write timeouts.
        Long requestTimeoutInSecond1 = AppRemoteConfig.getConfig().getRequestTimeoutInSecond();
        builder.readTimeout(requestTimeoutInSecond1 != null ? requestTimeoutInSecond1.longValue() : 15L, unit);
        Long requestTimeoutInSecond2 = AppRemoteConfig.getConfig().getRequestTimeoutInSecond();
        builder.writeTimeout(requestTimeoutInSecond2 != null ? requestTimeoutInSecond2.longValue() : 15L, unit);
        // A new listener is created for each client, so its callbacks cover only the calls made
        // through this client.
        NetworkEventListener eventListener = new NetworkEventListener();
        builder.eventListener(eventListener);
        return builder.build();
    }
}
