package app.inject;

import fk.Cache;

import java.io.File;

import lj.Function2;

import mj.Intrinsics;
import mj.Lambda;
import mj.Reflection;

import app.factory.Module;

import definition.ParametersHolder;

import ul.Scope;

/**
 * Wraps whatever directory is bound to the plain File type in an OkHttp Cache. Any other
 * unqualified File binding would move the cache there. A null directory throws with the name
 * "cachePath".
 */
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
        File file = (File) scope.a(null, Reflection.getOrCreateKotlinClass(File.class), null);
        Module module = NetworkModules.module;
        Intrinsics.checkNotNullParameter(file, "cachePath");
        return new Cache(file);
    }
}
