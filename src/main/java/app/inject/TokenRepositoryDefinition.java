/*
 * Builds a JwtTokenProvider from a KronosClock resolved in the calling scope and from that scope's
 * Android Application, checking each for null before the constructor runs.
 * AuthRepositoryDefinition and AuthorizationInterceptorDefinition both resolve JwtTokenProvider by
 * type. The provider built here therefore feeds the auth header interceptor and the authenticator.
 */
package app.inject;

import android.app.Application;

import app.network.JwtTokenProvider;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import com.lyft.kronos.KronosClock;

import org.koin.android.ext.koin.ModuleExtKt;

public final class TokenRepositoryDefinition extends Lambda implements Function2 {

    public static final TokenRepositoryDefinition INSTANCE = new TokenRepositoryDefinition();

    public TokenRepositoryDefinition() {
        super(2);
    }

    @Override // lj.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
        // KronosClock has to be bound in the container; without it this lookup throws.
        KronosClock kronosClock = (KronosClock) scope.get(Reflection.getOrCreateKotlinClass(KronosClock.class), null, null);
        Application application = ModuleExtKt.androidApplication(scope);
        Module module = NetworkModules.module;
        Intrinsics.checkNotNullParameter(kronosClock, "kronosClock");
        Intrinsics.checkNotNullParameter(application, "context");
        return new JwtTokenProvider(kronosClock, application);
    }
}
