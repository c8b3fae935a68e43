package app.inject;

import java.util.concurrent.TimeUnit;

import app.network.AuthHeaderInterceptor;
import app.network.AuthorizationAuthenticator;
import app.network.TimeoutInterceptor;
import app.remote.AppRemoteConfig;

import b7.a_2;

import fk.Cache;
import fk.Interceptor;
import fk.OkHttpClient;

import concurrency.Util;

import lj.Function2;

import mj.Intrinsics;
import mj.Lambda;
import mj.Reflection;

import app.factory.Module;

import definition.ParametersHolder;

import app.logging.HttpLoggingInterceptor;

import ul.Scope;

/**
 * Assembles an OkHttpClient from cache, interceptors and authenticator taken from the scope. Every
 * call builds a new client.
 */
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
        Cache cache = (Cache) scope.a(null, Reflection.getOrCreateKotlinClass(Cache.class), null);
        HttpLoggingInterceptor loggingInterceptor = (HttpLoggingInterceptor) scope.a(null, Reflection.getOrCreateKotlinClass(HttpLoggingInterceptor.class), null);
        AuthHeaderInterceptor authorizationInterceptor = (AuthHeaderInterceptor) scope.a(null, Reflection.getOrCreateKotlinClass(AuthHeaderInterceptor.class), null);
        AuthorizationAuthenticator authenticator = (AuthorizationAuthenticator) scope.a(null, Reflection.getOrCreateKotlinClass(AuthorizationAuthenticator.class), null);
        // This is looked up by the plain Interceptor type, so whatever single unqualified
        // Interceptor binding exists is the one used here.
        Interceptor userAgentInterceptor = (Interceptor) scope.a(null, Reflection.getOrCreateKotlinClass(Interceptor.class), null);
        TimeoutInterceptor customTimeoutInterceptor = (TimeoutInterceptor) scope.a(null, Reflection.getOrCreateKotlinClass(TimeoutInterceptor.class), null);
        a_2 httpInspector = (a_2) scope.a(null, Reflection.getOrCreateKotlinClass(a_2.class), null);
        Module module = NetworkModules.module;
        Intrinsics.checkNotNullParameter(cache, "cache");
        Intrinsics.checkNotNullParameter(loggingInterceptor, "loggingInterceptor");
        Intrinsics.checkNotNullParameter(authorizationInterceptor, "authorizationInterceptor");
        Intrinsics.checkNotNullParameter(authenticator, "authenticator");
        Intrinsics.checkNotNullParameter(userAgentInterceptor, "userAgentInterceptor");
        Intrinsics.checkNotNullParameter(customTimeoutInterceptor, "customTimeoutInterceptor");
        Intrinsics.checkNotNullParameter(httpInspector, "httpInspector");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache = cache;
        // A network interceptor runs after all the application interceptors, so the logger sees
        // the headers they add.
        builder.networkInterceptors.add(loggingInterceptor);
        // Application interceptors run in insertion order: user agent, authorization header,
        // timeout, then httpInspector.
        builder.interceptors.add(userAgentInterceptor);
        builder.interceptors.add(authorizationInterceptor);
        builder.interceptors.add(customTimeoutInterceptor);
        builder.interceptors.add(httpInspector);
        // OkHttp asks the authenticator for a retry request when a response comes back 401.
        builder.authenticator = authenticator;
        // all three timeouts come from the remote config, 15 seconds when it has none
        Long requestTimeoutInSecond = AppRemoteConfig.getConfig().getRequestTimeoutInSecond();
        long timeout = requestTimeoutInSecond != null ? requestTimeoutInSecond.longValue() : 15L;
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        // checkDuration throws IllegalArgumentException for a negative value or one too large in
        // milliseconds, so a bad remote value makes client creation fail.
        builder.s = Util.checkDuration("timeout", timeout, unit);
        // The config is read again for each timeout. If the value changes between reads, the
        // timeouts can end up with different durations.
        Long requestTimeoutInSecond1 = AppRemoteConfig.getConfig().getRequestTimeoutInSecond();
        builder.t = Util.checkDuration("timeout", requestTimeoutInSecond1 != null ? requestTimeoutInSecond1.longValue() : 15L, unit);
        Long requestTimeoutInSecond2 = AppRemoteConfig.getConfig().getRequestTimeoutInSecond();
        builder.u = Util.checkDuration("timeout", requestTimeoutInSecond2 != null ? requestTimeoutInSecond2.longValue() : 15L, unit);
        // Each client gets its own listener instance, shared by all calls made on that client.
        NetworkEventListener eventListener = new NetworkEventListener();
        builder.eventListenerFactory = new gk.a_2(eventListener);
        return new OkHttpClient(builder);
    }
}
