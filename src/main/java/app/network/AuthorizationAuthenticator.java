/*
 * Handles a request the server rejected for authentication by replacing its Authorization header
 * with a newly signed JWT, which OkHttp then retries. The work runs in a coroutine started with
 * runBlocking, so the OkHttp thread waits for it to finish. The NTP clock is synced before
 * signing, and the new token and its expiry are saved under the same preference keys that
 * AuthHeaderInterceptor reads.
 */
package app.network;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.BuildersKt;

import app.model.AccessToken;
import app.util.BundleUtils;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * An OkHttp authenticator that retries a request with a freshly generated token.
 */
public final class AuthorizationAuthenticator implements Authenticator {

    public final JwtTokenProvider tokenProvider;

    public AuthorizationAuthenticator(JwtTokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override
    public Request authenticate(Route route, Response response) throws java.io.IOException {

        // retry with fresh token
        final class RetryWithFreshToken extends SuspendLambda implements Function2<Object, Object, Object> {

            /**
             * An arity of 2 matches Function2. The completion is null when the lambda is started
             * from authenticate.
             */
            RetryWithFreshToken(Continuation<?> completion) {
                super(2, (Continuation) completion);
            }

            /**
             * runBlocking starts the lambda through create and invoke. Each start builds a fresh
             * instance and runs invokeSuspend with Unit.
             */
            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new RetryWithFreshToken(completion);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                return q(scope, completion);
            }

            public final Object q(Object scope, Object completion) {
                return ((RetryWithFreshToken) (Object) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                return s(obj);
            }

            public final Object s(Object obj) {

                // Rethrows if the coroutine was resumed with a failure result. On a normal start,
                // obj is Unit.
                ResultKt.throwOnFailure(obj);
                // Forces an NTP sync on every retry. By contrast, generateToken syncs only when no
                // NTP time is available.
                tokenProvider.tokenStore.sync();
                AccessToken token = tokenProvider.generateToken();
                Request newRequest;
                if (token != null) {
                    BundleUtils.putString(BundleUtils.appContext(), "ACCESS_TOKEN", token.value);
                    BundleUtils.appContext().getSharedPreferences("snap_edit", 0)
                            .edit().putLong("ACCESS_TOKEN_EXPIRED_AT", token.expiredAt).apply();
                    // The old header is removed first so that the retry carries exactly one
                    // Authorization header.
                    Request request = response.request();
                    newRequest = request.newBuilder()
                            .removeHeader("Authorization")
                            .addHeader("Authorization", "Bearer " + token.value)
                            .build();
                } else {
                    // Returning null tells OkHttp not to retry, so the rejected response goes back
                    // to the caller.
                    newRequest = null;
                }
                return newRequest;
            }

        }
        try {
            // authenticate may only throw IOException, so runBlocking's InterruptedException is
            // converted to InterruptedIOException.
            return (Request) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new RetryWithFreshToken(null));
        } catch (InterruptedException e) {
            throw new java.io.InterruptedIOException();
        }
    }
}
