package app.enhance.viewmodel;

/**
 * No-op completion for the interstitial ad, stateless and shared.
 */
public final class EmptyAdCallback extends mj.l_2 implements lj.a_2 {
    public static final EmptyAdCallback INSTANCE = new EmptyAdCallback();

    public EmptyAdCallback() {
        super(0);
    }

    @Override
    public final Object l() {
        return zi.m_2.a;
    }
}
