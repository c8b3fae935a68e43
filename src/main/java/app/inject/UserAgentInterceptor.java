/*
 * OkHttp interceptor that adds a User-Agent header to each request and passes the rebuilt request
 * down the chain. The header is built from the app name resource, the package name and the
 * device's Android release.
 */
package app.inject;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.removebg.app.R;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.LinkedHashMap;

public final class UserAgentInterceptor implements Interceptor {
    /**
     * Holds the Application given to the constructor; it is used to read the app name string and
     * the package name on each request.
     */
    public final Context $context;

    public UserAgentInterceptor(Application application) {
        this.$context = application;
    }

    @Override // fk.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Context context = this.$context;
        Intrinsics.checkNotNullParameter(context, "$context");
        Interceptor.Chain realChain = chain;
        Request request = realChain.request();
        request.getClass();
        new LinkedHashMap();
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        Headers.Builder headersBuilder = request.headers().newBuilder();
        // Six values fill the six slots. For example, app name Foo, package com.example and
        // Android 13 give "Foo/1.0.9 (com.example;build:10;Android 13) okhttp/4.9.3".
        String format = String.format("%s/%s (%s;build:%s;Android %s) okhttp/%s", Arrays.copyOf(new Object[]{context.getString(R.string.app_name), "1.0.9", context.getPackageName(), "10", Build.VERSION.RELEASE, "4.9.3"}, 6));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        // add appends rather than replaces, so any User-Agent already on the request stays and
        // this one is added alongside it.
        headersBuilder.add("User-Agent", format);
        if (url != null) {
            Headers headers = headersBuilder.build();
            // The builder keeps the url, method, body and tags.
            return realChain.proceed(request.newBuilder().url(url).method(method, body).headers(headers).build());
        }
        throw new IllegalStateException("url == null".toString());
    }
}
