/*
 * Creates the OkHttp response cache in the directory File bound in the container.
 * HttpCacheDirDefinition produces such a File: the HttpCache folder under the app cache directory.
 */
package app.inject;

import okhttp3.Cache;

import java.io.File;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

public final class OkHttpCacheDefinition extends Lambda implements Function2 {

    public static final OkHttpCacheDefinition INSTANCE = new OkHttpCacheDefinition();

    public OkHttpCacheDefinition() {
        super(2);
    }

    @Override // lj.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
        File file = (File) scope.get(Reflection.getOrCreateKotlinClass(File.class), null, null);
        Module module = NetworkModules.module;
        Intrinsics.checkNotNullParameter(file, "cachePath");
        // 10 MiB; the size is not in the source
        return new Cache(file, 10L * 1024 * 1024);
    }
}
