/*
 * Coroutine body that opens a connection to the install-referrer service for the application.
 * create makes a fresh copy bound to a new completion, and invoke creates and runs that copy in
 * one step. invokeSuspend rethrows a failed resumption result, then starts the client's connection
 * with a ReferrerStateListener and returns Unit without suspending. The referrer itself arrives
 * later through that listener, which stores it and ends the connection.
 */
package app.util;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.IxveLioApplication;

import kotlinx.coroutines.CoroutineScope;

import com.android.installreferrer.api.InstallReferrerClient;

import kotlin.Unit;

@DebugMetadata(c = "ixvelio.app.remove.IxveLioApplication$getAndSaveReferrer$1", f = "IxveLioApplication.kt", l = {}, m = "invokeSuspend")
public final class ReferrerFetchContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IxveLioApplication application;

    public ReferrerFetchContinuation(IxveLioApplication ixveLioApplication, Continuation<? super ReferrerFetchContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.application = ixveLioApplication;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return a(obj, continuation);
    }

    public final Continuation<Unit> a(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReferrerFetchContinuation(this.application, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return q(obj, obj2);
    }

    public final Object q(Object obj, Object obj2) {
        return ((ReferrerFetchContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        return s(obj);
    }

    public final Object s(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        IxveLioApplication ixveLioApplication = this.application;
        InstallReferrerClient client = ixveLioApplication.referrerClient;
        // The referrer client is a late-initialised property of the application; if it is not set
        // before this runs, an uninitialized-property exception naming it is thrown and no
        // connection is started.
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
            throw null;
        }
        client.startConnection(new ReferrerStateListener(ixveLioApplication));
        return Unit.INSTANCE;
    }
}
