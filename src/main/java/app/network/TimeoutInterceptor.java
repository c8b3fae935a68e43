/*
 * Gives enhance requests longer timeouts than the client default and passes every other request
 * through unchanged.
 */
package app.network;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public final class TimeoutInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {

        Interceptor.Chain realChain = chain;
        HttpUrl requestUrl = realChain.request().url();
        // Matches both enhance paths by substring on the encoded path, so any path that contains
        // either one counts.
        boolean enhanceImage = requestUrl.encodedPath().contains("api/v2/enhance") ||
                requestUrl.encodedPath().contains("api/v2/pro/enhance");
        // All three timeouts are set to twice the connect timeout, so read and write follow the
        // connect setting rather than their own. For example, a 10000 ms connect timeout gives
        // 20000 ms for each.
        if (enhanceImage) {
            Timber.Forest forest = Timber.Forest;
            forest.tag("LogService");
            forest.d("Update timeout for enhance image");
            // update timeout for Enhance Image API
            return realChain.withConnectTimeout(realChain.connectTimeoutMillis() * 2, TimeUnit.MILLISECONDS)
                    .withReadTimeout(realChain.connectTimeoutMillis() * 2, TimeUnit.MILLISECONDS)
                    .withWriteTimeout(realChain.connectTimeoutMillis() * 2, TimeUnit.MILLISECONDS)
                    .proceed(realChain.request());
        } else {

            return realChain.proceed(realChain.request());

        }


    }

}
