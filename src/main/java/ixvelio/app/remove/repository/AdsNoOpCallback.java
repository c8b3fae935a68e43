/*
 * A shared do-nothing callback for rewarded ad loads: it requires a non-null RewardedAd argument
 * and returns Unit, so showRewardedAd can start a background load without supplying a listener of
 * its own.
 */
package ixvelio.app.remove.repository;

import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdsNoOpCallback extends Lambda implements Function1 {

    public static final AdsNoOpCallback INSTANCE = new AdsNoOpCallback();

    /**
     * The 1 passed to super is the number of arguments invoke takes.
     */
    public AdsNoOpCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        return b(p1);
    }

    public final Object b(Object p1) {
        Intrinsics.checkNotNullParameter((RewardedAd) p1, "it");
        return Unit.INSTANCE;
    }

}
