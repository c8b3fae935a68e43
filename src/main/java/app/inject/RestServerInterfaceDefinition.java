package app.inject;

import app.network.ApiService;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;

import lj.Function2;

import mj.Intrinsics;
import mj.Lambda;
import mj.Reflection;

import app.factory.Module;

import definition.ParametersHolder;

import ul.Scope;

import xl.Platform;
import xl.Retrofit;
import xl.a0_2;

/**
 * Singleton definition that builds the ApiService proxy on the scope's Retrofit, after checking
 * that the declared API can be proxied.
 */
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
        Retrofit retrofit = (Retrofit) scope.a(null, Reflection.getOrCreateKotlinClass(Retrofit.class), null);
        Module module = RemoteModules.module;
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // Proxy only accepts interfaces, so a class declaration is rejected before anything is
        // built.
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(ApiService.class);
        // Walks ApiService and all its super-interfaces breadth-first and rejects any generic one,
        // e.g. "Type parameters are unsupported on X which is an interface of
        // app.network.ApiService".
        while (!deque.isEmpty()) {
            Class type = (Class) deque.removeFirst();
            if (type.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(type.getName());
                if (type != ApiService.class) {
                    builder.append(" which is an interface of ");
                    builder.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, type.getInterfaces());
        }
        // With eager validation every abstract method is parsed now, so a bad declaration fails at
        // resolve time instead of on its first call.
        if (retrofit.validateEagerly) {
            Platform platform = Platform.PLATFORM;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                // Default methods, when Java 8 types are available, and static methods are skipped
                // because they are not HTTP calls.
                if ((platform.hasJava8Types && method.isDefault() ? 1 : 0) == 0 && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.loadServiceMethod(method);
                }
            }
        }
        // Every call on the proxy goes through the a0_2 handler bound to this Retrofit.
        Object service = Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, new a0_2(retrofit));
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(RestServerInterface::class.java)");
        return (ApiService) service;
    }
}
