package app.inject;

import android.app.Application;

import d5.ImageLoaderOptions;

import lj.Function2;

import mj.Intrinsics;
import mj.Lambda;

import o4.ImageLoader;

import app.factory.Module;

import definition.ParametersHolder;

import ul.Scope;

import y4.DefaultRequestOptions;

import ya.ModuleExtKt;

/**
 * Every invocation builds a separate image loader from the application context.
 */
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
        builder.b = DefaultRequestOptions.a(builder.b, null, null, 1, 24575);
        // The current flags are read first so the replacement keeps the first, second and last
        // options as they were.
        ImageLoaderOptions options = builder.h;
        boolean firstOption = options.a;
        boolean secondOption = options.b;
        int lastOption = options.d;
        // same options with the third flag switched off
        builder.h = new ImageLoaderOptions(firstOption, secondOption, false, lastOption);
        return builder.a();
    }
}
