/*
 * Supplies an OkHttp logging interceptor at BASIC level, which logs request and response lines but
 * not headers or bodies.
 */
package app.inject;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import okhttp3.logging.HttpLoggingInterceptor;

import org.koin.core.scope.Scope;

public final class LoggingDefinition extends Lambda implements Function2 {

    public static final LoggingDefinition INSTANCE = new LoggingDefinition();

    public LoggingDefinition() {
        super(2);
    }

    @Override // lj.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
        Module module = NetworkModules.module;
        // Each invocation creates a new interceptor. OkHttpClientDefinition adds it as a network
        // interceptor, so it logs what actually goes over the wire, after the application
        // interceptors have run.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return loggingInterceptor;
    }
}
