/*
 * Builds an AuthorizationAuthenticator for the dependency container from the JwtTokenProvider
 * resolved in the calling scope. It first checks that the scope, the parameters and the provider
 * are non-null. OkHttpClientDefinition installs the resolved authenticator on its client, and
 * OkHttp consults it when a response asks for authentication, such as a 401.
 */
package app.inject;

import app.network.AuthorizationAuthenticator;
import app.network.JwtTokenProvider;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

public final class AuthorizationInterceptorDefinition extends Lambda implements Function2 {

    public static final AuthorizationInterceptorDefinition INSTANCE = new AuthorizationInterceptorDefinition();

    public AuthorizationInterceptorDefinition() {
        super(2);
    }

    @Override // lj.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
        // The provider comes from the container, so its lifetime follows whichever registration
        // binds JwtTokenProvider.
        JwtTokenProvider tokenRepository = (JwtTokenProvider) scope.get(Reflection.getOrCreateKotlinClass(JwtTokenProvider.class), null, null);
        Module module = NetworkModules.module;
        Intrinsics.checkNotNullParameter(tokenRepository, "tokenRepository");
        return new AuthorizationAuthenticator(tokenRepository);
    }
}
