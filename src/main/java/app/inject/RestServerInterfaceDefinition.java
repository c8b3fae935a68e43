/*
 * Creates the Retrofit implementation of ApiService for the container. It resolves the Retrofit
 * instance from the scope and checks that ApiService is an interface. It also checks that neither
 * ApiService nor any interface it extends declares type parameters. Only then does it ask Retrofit
 * for the proxy.
 */
package app.inject;

import app.network.ApiService;

import java.util.ArrayDeque;
import java.util.Collections;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

public final class RestServerInterfaceDefinition extends Lambda implements Function2 {

    public static final RestServerInterfaceDefinition INSTANCE = new RestServerInterfaceDefinition();

    public RestServerInterfaceDefinition() {
        super(2);
    }

    @Override // lj.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
        Retrofit retrofit = (Retrofit) scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
        Module module = RemoteModules.module;
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Breadth-first walk: the deque starts with ApiService, and each visited type appends its
        // direct superinterfaces. The walk ends when none remain.
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(ApiService.class);
        while (!deque.isEmpty()) {
            Class type = (Class) deque.removeFirst();
            if (type.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(type.getName());
                // For example, if ApiService extended a generic interface app.network.Base<T>, the
                // message would be "Type parameters are unsupported on app.network.Base which is
                // an interface of app.network.ApiService".
                if (type != ApiService.class) {
                    builder.append(" which is an interface of ");
                    builder.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, type.getInterfaces());
        }
        // The checks run before create, so a bad declaration fails here with the messages above
        // and no proxy is made.
        Object service = retrofit.create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(RestServerInterface::class.java)");
        return (ApiService) service;
    }
}
