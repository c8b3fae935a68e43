package app.network;

import android.app.Application;
import android.content.Context;

import com.removebg.app.R;

import fk.d0_2;
import fk.t_2;
import fk.y_2;

import java.util.Calendar;

import app.ext.BoolUtils;
import app.model.AccessToken;
import app.remote.AppRemoteConfig;
import app.util.BundleUtils;

import sb.l_2;

import ixvelio.app.remove.IxveLioApplication;

import uj.m_2;

public final class AuthHeaderInterceptor implements t_2 {

    public final JwtTokenProvider tokenProvider;
    public final Context context;

    public AuthHeaderInterceptor(final JwtTokenProvider tokenProvider, Application context) {
        this.tokenProvider = tokenProvider;
        this.context = context;
    }

    @Override
    public d0_2 intercept(t_2.a_2 chain) {

        kk.f_2 realChain = (kk.f_2) chain;
        y_2 request = realChain.f;
        y_2.a_2 builder = new y_2.a_2(request);

        // check if request hasn't been authorized
        String authHeader = request.d.e("Authorization");
        // Requests that already carry a non-empty Authorization header are passed on without any
        // added headers.
        if (authHeader == null || authHeader.length() == 0) {

            String rUrl = request.b.h().toString();
            String baseEndpoint = context.getString(R.string.base_endpoint);
            // auth all api endpoints
            boolean getRestyle = m_2.I(rUrl, baseEndpoint);
            if (getRestyle) {

                boolean isAuthEnabled = BoolUtils.isTrue(AppRemoteConfig
                        .getFetchConfig().getEnableAppCheck());

                if (isAuthEnabled) {
                    String fbToken;
                    if (BoolUtils.isTrue(AppRemoteConfig.getFetchConfig().getEnableAppCheck())) {
                        rd.b_2 appCheckToken;
                        try {
                            appCheckToken = (rd.b_2) l_2.a(kd.d_2.c().b(rd.c_2.class).a());
                        } catch (Exception e) {
                            pn.a_2.b_2 forest = pn.a_2.a;
                            forest.l("LogService");
                            forest.e(e, "Unable to get firebase token");
                            appCheckToken = null;
                        }
                        fbToken = appCheckToken != null ? appCheckToken.b() : null;
                        // A missing App Check token becomes empty, and an empty token is neither
                        // sent nor stored.
                        if (fbToken == null) {
                            fbToken = "";
                        }
                    } else {
                        fbToken = null;
                    }
                    if (!(fbToken == null || fbToken.length() == 0)) {
                        builder.a("X-Firebase-AppCheck", fbToken);
                        IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", 0)
                                .edit().putString("APP_CHECK_TOKEN", fbToken).apply();
                    }
                }

                long expiredAtMillis = BundleUtils.appContext().getSharedPreferences("snap_edit", 0)
                        .getLong("ACCESS_TOKEN_EXPIRED_AT", 0);
                // Refreshes when less than 60000 ms remain or the token has already expired. With
                // no stored expiry, the default 0 forces a refresh. Example: expiry 1,000,030,000
                // and now 1,000,000,000 give 30000 < 60000, so a refresh happens.
                boolean needRefreshToken = (expiredAtMillis -
                        Calendar.getInstance().getTimeInMillis()) < 60000L;

                if (needRefreshToken) {
                    // generate new access token
                    AccessToken token = tokenProvider.generateToken();
                    if (token == null) {
                        // Falls back to the original request, so the App Check header added to
                        // builder is not sent either.
                        return realChain.a(request);
                    } else {
                        builder.a("Authorization",
                                android.support.v4.media.a_2.b("Bearer ").append(token.value).toString());
                        // Persisted so that later requests reuse this token until it is within a
                        // minute of expiry.
                        BundleUtils.putString(BundleUtils.appContext(), "ACCESS_TOKEN", token.value);
                        BundleUtils.appContext().getSharedPreferences("snap_edit", 0)
                                .edit().putLong("ACCESS_TOKEN_EXPIRED_AT", token.expiredAt).apply();
                    }
                } else {

                    // A missing stored token still sends the header, with nothing after "Bearer ".
                    String defToken = BundleUtils.getString(BundleUtils.appContext(), "ACCESS_TOKEN");
                    builder.a("Authorization", android.support.v4.media.a_2.b("Bearer ")
                            .append(defToken != null ? defToken : "").toString());

                }

            }

        }

        return realChain.a(builder.b());

    }
}
