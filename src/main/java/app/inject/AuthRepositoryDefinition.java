/*
 * Builds an AuthHeaderInterceptor for the dependency container. It resolves the JwtTokenProvider
 * from the calling scope and takes the Android Application from the same scope. It checks both for
 * null and passes them to the interceptor constructor. OkHttpClientDefinition resolves
 * AuthHeaderInterceptor by type and adds it as one of the client's application interceptors.
 */
package app.inject;

import android.app.Application;

import app.network.AuthHeaderInterceptor;
import app.network.JwtTokenProvider;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import org.koin.android.ext.koin.ModuleExtKt;

public final class AuthRepositoryDefinition extends Lambda implements Function2 {

    public static final AuthRepositoryDefinition INSTANCE = new AuthRepositoryDefinition();

    public AuthRepositoryDefinition() {
        super(2);
    }

    @Override // lj.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
        // This lookup throws if no JwtTokenProvider is bound; TokenRepositoryDefinition builds one
        // from a KronosClock and the Application.
        JwtTokenProvider tokenRepository = (JwtTokenProvider) scope.get(Reflection.getOrCreateKotlinClass(JwtTokenProvider.class), null, null);
        Application application = ModuleExtKt.androidApplication(scope);
        Module module = NetworkModules.module;
        Intrinsics.checkNotNullParameter(tokenRepository, "tokenRepository");
        Intrinsics.checkNotNullParameter(application, "context");
        return new AuthHeaderInterceptor(tokenRepository, application);
    }
}
