package app.inject;

import lj.Function2;

import mj.Intrinsics;
import mj.Lambda;

import app.factory.Module;

import definition.ParametersHolder;

import app.logging.HttpLoggingInterceptor;

import ul.Scope;

/**
 * Builds a new logging interceptor on each call. It needs nothing from the scope, so it resolves
 * even before any other network binding exists.
 */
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
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(0);
        loggingInterceptor.b = 1;
        return loggingInterceptor;
    }
}
