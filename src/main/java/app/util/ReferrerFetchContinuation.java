package app.util;

import dj.Continuation;

import fj.DebugMetadata;
import fj.SuspendLambda;

import lj.Function2;

import mj.Intrinsics;

import ixvelio.app.remove.IxveLioApplication;

import wj.CoroutineScope;

import x5.a_2;

import zi.Unit;

@DebugMetadata(c = "ixvelio.app.remove.IxveLioApplication$getAndSaveReferrer$1", f = "IxveLioApplication.kt", l = {}, m = "invokeSuspend")
public final class ReferrerFetchContinuation extends SuspendLambda implements Function2 {
    public final IxveLioApplication application;

    public ReferrerFetchContinuation(IxveLioApplication ixveLioApplication, Continuation<? super ReferrerFetchContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.application = ixveLioApplication;
    }

    @Override
    public final Continuation<Unit> a(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReferrerFetchContinuation(this.application, (Continuation) continuation);
    }

    @Override
    public final Object q(Object obj, Object obj2) {
        // Every invocation builds a fresh instance and runs it at once.
        return ((ReferrerFetchContinuation) (Object) a((CoroutineScope) obj, (Continuation) obj2)).s(Unit.a);
    }

    @Override
    public final Object s(Object obj) {
        a0.a_2.u(obj);
        IxveLioApplication ixveLioApplication = this.application;
        a_2 client = ixveLioApplication.referrerClient;
        // If referrerClient has not been assigned yet, this fails instead of starting the
        // connection.
        if (client == null) {
            Intrinsics.l("referrerClient");
            throw null;
        }
        client.c(new ReferrerStateListener(ixveLioApplication));
        return Unit.a;
    }
}
