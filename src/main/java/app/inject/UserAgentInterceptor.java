package app.inject;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.removebg.app.R;

import aj.EmptyMap;
import aj.MapsKt;

import fk.Headers;
import fk.HttpUrl;
import fk.Interceptor;
import fk.Request;
import fk.RequestBody;
import fk.Response;

import concurrency.Util;

import kk.RealInterceptorChain;

import mj.Intrinsics;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Rebuilds every outgoing request with a User-Agent header added and keeps its url, method, body,
 * other headers and tags.
 */
public final class UserAgentInterceptor implements Interceptor {
    public final Context $context;

    public UserAgentInterceptor(Application application) {
        this.$context = application;
    }

    @Override // fk.Interceptor
    public final Response intercept(Interceptor.Chain chain) {
        Context context = this.$context;
        Intrinsics.checkNotNullParameter(context, "$context");
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request;
        request.getClass();
        new LinkedHashMap();
        HttpUrl url = request.url;
        String method = request.method;
        RequestBody body = request.body;
        Map linkedHashMap = request.tags.isEmpty() ? new LinkedHashMap() : MapsKt.toMutableMap(request.tags);
        Headers.Builder headersBuilder = request.headers.newBuilder();
        // Example: app name "Foo" on Android 14 gives "Foo/1.0.9 (<package>;build:10;Android 14)
        // okhttp/4.9.3".
        String format = String.format("%s/%s (%s;build:%s;Android %s) okhttp/%s", Arrays.copyOf(new Object[]{context.getString(R.string.app_name), "1.0.9", context.getPackageName(), "10", Build.VERSION.RELEASE, "4.9.3"}, 6));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        // add appends rather than replaces, so a User-Agent already on the request stays and this
        // becomes a second value.
        headersBuilder.add("User-Agent", format);
        if (url != null) {
            Headers headers = headersBuilder.build();
            byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
            Map tags;
            // Empty tags share EmptyMap. Otherwise an unmodifiable copy is taken, so later changes
            // to the working map do not reach the new request.
            if (linkedHashMap.isEmpty()) {
                tags = EmptyMap.INSTANCE;
            } else {
                tags = Collections.unmodifiableMap(new LinkedHashMap<>(linkedHashMap));
                Intrinsics.checkNotNullExpressionValue(tags, "Collections.unmodifiableMap(LinkedHashMap(this))");
            }
            return realChain.proceed(new Request(url, method, headers, body, tags));
        }
        throw new IllegalStateException("url == null".toString());
    }
}
