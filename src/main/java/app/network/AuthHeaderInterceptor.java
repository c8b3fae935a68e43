/*
 * Adds authentication headers to outgoing requests aimed at the app's base endpoint. Requests that
 * already carry a non-empty Authorization header, or whose URL lacks the endpoint, pass through
 * untouched. When remote config enables it, a Firebase App Check token is fetched synchronously
 * and attached. A bearer JWT is then attached: it is reused from shared preferences while more
 * than a minute remains, and otherwise generated through JwtTokenProvider and stored with its
 * expiry. AuthorizationAuthenticator writes the same preference keys when the server rejects a
 * request.
 */
package app.network;

import android.app.Application;
import android.content.Context;

import com.removebg.app.R;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.util.Calendar;

import util.BoolUtils;
import app.model.AccessToken;
import app.remote.AppRemoteConfig;
import app.util.BundleUtils;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.FirebaseAppCheck;

import ixvelio.app.remove.IxveLioApplication;

import timber.log.Timber;

public final class AuthHeaderInterceptor implements Interceptor {

    public final JwtTokenProvider tokenProvider;
    public final Context context;

    public AuthHeaderInterceptor(final JwtTokenProvider tokenProvider, Application context) {
        this.tokenProvider = tokenProvider;
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {

        Interceptor.Chain realChain = chain;
        Request request = realChain.request();
        Request.Builder builder = request.newBuilder();

        // check if request hasn't been authorized
        String authHeader = request.header("Authorization");
        if (authHeader == null || authHeader.length() == 0) {

            String rUrl = request.url().toString();
            // A system property of the same name overrides the resource value, so the matched
            // endpoint can be changed at runtime.
            String baseEndpoint = System.getProperty("base_endpoint", context.getString(R.string.base_endpoint));
            // auth all api endpoints
            boolean getRestyle = rUrl.contains(baseEndpoint);
            // This is a substring match, so any URL that contains the endpoint text anywhere gets
            // the headers.
            if (getRestyle) {

                boolean isAuthEnabled = BoolUtils.isTrue(AppRemoteConfig
                        .getFetchConfig().getEnableAppCheck());

                if (isAuthEnabled) {
                    String fbToken;
                    if (BoolUtils.isTrue(AppRemoteConfig.getFetchConfig().getEnableAppCheck())) {
                        AppCheckToken appCheckToken;
                        try {
                            // Tasks.await blocks the OkHttp thread until the token task finishes.
                            // Passing false allows a still-valid cached token instead of forcing a
                            // refresh.
                            appCheckToken = Tasks.await(FirebaseAppCheck.getInstance().getAppCheckToken(false));
                        } catch (Exception e) {
                            Timber.Forest forest = Timber.Forest;
                            forest.tag("LogService");
                            forest.e(e, "Unable to get firebase token");
                            appCheckToken = null;
                        }
                        // A failed fetch ends up as an empty string, which the check below treats
                        // as no token, so the request continues without the App Check header.
                        fbToken = appCheckToken != null ? appCheckToken.getToken() : null;
                        if (fbToken == null) {
                            fbToken = "";
                        }
                    } else {
                        fbToken = null;
                    }
                    if (!(fbToken == null || fbToken.length() == 0)) {
                        builder.addHeader("X-Firebase-AppCheck", fbToken);
                        // Each App Check token that is sent is also saved in preferences under
                        // APP_CHECK_TOKEN.
                        IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", 0)
                                .edit().putString("APP_CHECK_TOKEN", fbToken).apply();
                    }
                }

                // The value is 0 when no expiry has been stored yet. That makes the difference
                // below negative and forces a new token.
                long expiredAtMillis = BundleUtils.appContext().getSharedPreferences("snap_edit", 0)
                        .getLong("ACCESS_TOKEN_EXPIRED_AT", 0);
                // A refresh happens when less than 60 seconds remain. For example, an expiry at
                // 100000 ms with now at 50000 ms gives 50000, which is below 60000, so a new token
                // is made.
                boolean needRefreshToken = (expiredAtMillis -
                        Calendar.getInstance().getTimeInMillis()) < 60000L;

                if (needRefreshToken) {
                    // generate new access token
                    AccessToken token = tokenProvider.generateToken();
                    if (token == null) {
                        // If signing fails, the original request is sent without any added header,
                        // which drops the App Check header already placed on builder.
                        return realChain.proceed(request);
                    } else {
                        builder.addHeader("Authorization",
                                new StringBuilder("Bearer ").append(token.value).toString());
                        // The token and its expiry are saved so that later requests inside the
                        // window reuse them instead of signing again.
                        BundleUtils.putString(BundleUtils.appContext(), "ACCESS_TOKEN", token.value);
                        BundleUtils.appContext().getSharedPreferences("snap_edit", 0)
                                .edit().putLong("ACCESS_TOKEN_EXPIRED_AT", token.expiredAt).apply();
                    }
                } else {

                    // With no stored token, the header is just "Bearer " with an empty token after
                    // it.
                    String defToken = BundleUtils.getString(BundleUtils.appContext(), "ACCESS_TOKEN");
                    builder.addHeader("Authorization", new StringBuilder("Bearer ")
                            .append(defToken != null ? defToken : "").toString());

                }

            }

        }

        // In the skip cases, builder is an unchanged copy of the request.
        return realChain.proceed(builder.build());

    }
}
