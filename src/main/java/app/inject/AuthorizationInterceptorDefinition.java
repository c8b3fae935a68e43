package app.inject;

import app.network.AuthorizationAuthenticator;
import app.network.JwtTokenProvider;

import lj.Function2;

import mj.Intrinsics;
import mj.Lambda;
import mj.Reflection;

import app.factory.Module;

import definition.ParametersHolder;

import ul.Scope;

/**
 * Builds the AuthorizationAuthenticator that OkHttpClientDefinition installs as the client
 * authenticator. Its only dependency is the unqualified JwtTokenProvider, and a null one throws.
 */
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
        JwtTokenProvider tokenRepository = (JwtTokenProvider) scope.a(null, Reflection.getOrCreateKotlinClass(JwtTokenProvider.class), null);
        Module module = NetworkModules.module;
        Intrinsics.checkNotNullParameter(tokenRepository, "tokenRepository");
        return new AuthorizationAuthenticator(tokenRepository);
    }
}
