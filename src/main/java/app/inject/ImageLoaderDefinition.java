/*
 * Builds a Coil ImageLoader tied to the Android Application from the resolving scope, with disk
 * caching turned on. Each invocation makes a new loader; every option is set on the builder before
 * build(), so all of them take effect.
 */
package app.inject;

import android.app.Application;

import coil.request.CachePolicy;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import coil.ImageLoader;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;


import org.koin.android.ext.koin.ModuleExtKt;

public final class ImageLoaderDefinition extends Lambda implements Function2 {

    public static final ImageLoaderDefinition INSTANCE = new ImageLoaderDefinition();

    public ImageLoaderDefinition() {
        super(2);
    }

    @Override // lj.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
        Application application = ModuleExtKt.androidApplication(scope);
        Module module = NetworkModules.module;
        Intrinsics.checkNotNullParameter(application, "context");
        ImageLoader.Builder builder = new ImageLoader.Builder(application);
        builder.diskCachePolicy(CachePolicy.ENABLED);
        // same options with the third flag switched off
        builder.respectCacheHeaders(false);
        return builder.build();
    }
}
