/*
 * Produces the directory that holds the HTTP cache: a HttpCache folder under the app's cache
 * directory, taken from the Android context of the resolving scope. OkHttpCacheDefinition resolves
 * a File by type to build its cache.
 */
package app.inject;

import android.content.Context;

import java.io.File;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import org.koin.android.ext.koin.ModuleExtKt;

public final class HttpCacheDirDefinition extends Lambda implements Function2 {

    public static final HttpCacheDirDefinition INSTANCE = new HttpCacheDirDefinition();

    public HttpCacheDirDefinition() {
        super(2);
    }

    @Override // lj.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
        Context context = ModuleExtKt.androidContext(scope);
        Module module = NetworkModules.module;
        Intrinsics.checkNotNullParameter(context, "context");
        File file = new File(context.getCacheDir(), "HttpCache");
        // The result of mkdir is not checked. An existing folder is kept as it is, and the File is
        // returned whether or not creation succeeded.
        file.mkdir();
        return file;
    }
}
