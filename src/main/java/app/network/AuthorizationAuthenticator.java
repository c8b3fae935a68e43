package app.network;

import aj.q_2;
import aj.u_2;

import androidx.activity.n_2;

import app.model.AccessToken;
import app.util.BundleUtils;

import fk.d0_2;
import fk.g0_2;
import fk.r;
import fk.s_2;
import fk.y_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import lj.p;

import zi.m_2;

/**
 * An OkHttp authenticator that retries a request with a freshly generated token.
 */
public final class AuthorizationAuthenticator implements fk.b_2 {

    public final JwtTokenProvider tokenProvider;

    public AuthorizationAuthenticator(JwtTokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override
    public y_2 a(g0_2 route, d0_2 response) {

        // retry with fresh token
        final class RetryWithFreshToken extends fj.h_2 implements p {

            RetryWithFreshToken(dj.d_2<?> completion) {
                super(2, (dj.d_2) completion);
            }

            @Override
            public final dj.d_2<m_2> a(Object value, dj.d_2<?> completion) {
                return (dj.d_2<m_2>) (dj.d_2) new RetryWithFreshToken(completion);
            }

            @Override
            public final Object q(Object scope, Object completion) {
                return ((RetryWithFreshToken) (Object) a(scope, (dj.d_2<?>) completion)).s(m_2.a);
            }

            @Override
            public final Object s(Object obj) {

                a0.a_2.u(obj);
                // Called on every retry here, whereas generateToken calls tokenStore.d() only when
                // e() is null.
                tokenProvider.tokenStore.d();
                AccessToken token = tokenProvider.generateToken();
                y_2 newRequest;
                if (token != null) {
                    // Stores the token and its expiry, so AuthHeaderInterceptor reuses them and
                    // does not regenerate until less than a minute remains.
                    BundleUtils.putString(BundleUtils.appContext(), "ACCESS_TOKEN", token.value);
                    BundleUtils.appContext().getSharedPreferences("snap_edit", 0)
                            .edit().putLong("ACCESS_TOKEN_EXPIRED_AT", token.expiredAt).apply();
                    y_2 request = response.C;
                    s_2 url = request.b;
                    String method = request.c;
                    fk.c0 body = request.e;
                    Map tags;
                    // Tags are copied into a mutable map and then frozen. Empty tags use q_2.B
                    // instead of a new copy.
                    if (request.f.isEmpty()) {
                        tags = new LinkedHashMap<>();
                    } else {
                        tags = u_2.B(request.f);
                    }
                    r.a_2 headers = request.d.l();
                    // The old value is removed before adding, so the retried request carries
                    // exactly one Authorization header.
                    headers.f("Authorization");
                    headers.a("Authorization", "Bearer " + token.value);
                    // A null url aborts with IllegalStateException after the headers have been
                    // built.
                    if (url == null) {
                        throw new IllegalStateException("url == null");
                    }
                    r newHeaders = headers.d();
                    Map immutableTags;
                    if (tags.isEmpty()) {
                        immutableTags = q_2.B;
                    } else {
                        immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                    }
                    newRequest = new y_2(url, method, newHeaders, body, immutableTags);
                } else {
                    newRequest = null;
                }
                return newRequest;
            }

        }
        return (y_2) n_2.k(new RetryWithFreshToken(null));
    }
}
