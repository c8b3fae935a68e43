/*
 * Builds short-lived HS256-signed JWTs, timed from an NTP-corrected clock. The lifetime comes from
 * remote config in minutes and defaults to five. The expiry is returned alongside the token so
 * callers can decide when to refresh. Any exception is logged and yields null, which callers treat
 * as no token.
 */
package app.network;

import android.app.Application;
import android.content.Context;

import com.removebg.app.R;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;

import app.model.AccessToken;
import app.remote.AppRemoteConfig;

import com.lyft.kronos.KronosClock;

import timber.log.Timber;

/**
 * Token provider implementation for Jwt (Json Web Token) authentication. Uses the io.jsonwebtoken:jjwt
 * library to generate the token string.
 */
public final class JwtTokenProvider {

    /**
     * Supplies NTP-corrected time. AuthorizationAuthenticator also syncs it before signing.
     */
    public final KronosClock tokenStore;
    public final Context context;

    public JwtTokenProvider(KronosClock tokenStore, Application context) {
        this.tokenStore = tokenStore;
        this.context = context;
    }

    public final AccessToken generateToken() {

        String appVersion = "1.0.9";
        try {

            String platform = "android";
            // Syncs only when no NTP time is known yet. If there is still none afterwards, the
            // device clock is used.
            if (tokenStore.getCurrentNtpTimeMs() == null) {
                tokenStore.sync();
            }
            Long storedTime = tokenStore.getCurrentNtpTimeMs();
            long currentTimeMillis = storedTime != null ? storedTime.longValue() : System.currentTimeMillis();
            Number durationInMinutes = AppRemoteConfig.getFetchConfig().getJwtDurationInMinutes();
            // For example, 10 minutes from config with now at 1000000 ms gives 10 * 60000 +
            // 1000000 = 1600000 ms. intValue truncates fractional minutes.
            long tokenExpiredAt = (durationInMinutes != null ? durationInMinutes.intValue() : 5) * 60000L
                    + currentTimeMillis;
            Date expirationDate = new Date(tokenExpiredAt);
            String token = Jwts.builder()
                    .setSubject("ignore")
                    .claim("platform", platform)
                    .claim("version", appVersion)
                    .setExpiration(expirationDate)
                    .signWith(SignatureAlgorithm.HS256, context.getString(R.string.api_key))
                    .compact();
            return new AccessToken(token, tokenExpiredAt);
        } catch (Exception e) {
            Timber.Forest.e(e);
        }

        return null;
    }

}
