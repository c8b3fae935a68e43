package ixvelio.app.remove.repository;

import ja.a_2;

import mj.k_2;
import mj.l_2;

import zi.m_2;

public final class AdsNoOpCallback extends l_2 implements lj.l_2 {

    public static final AdsNoOpCallback INSTANCE = new AdsNoOpCallback();

    /**
     * The 1 passed to super is the number of arguments b takes.
     */
    public AdsNoOpCallback() {
        super(1);
    }

    /**
     * Ignores the loaded ad; showRewardedAd uses this to refill a slot with no follow-up.
     */
    @Override
    public final Object b(Object p1) {
        k_2.f((a_2) p1, "it");
        return m_2.a;
    }

}
