package app.enhance.viewmodel;

/**
 * No-op callback. It has no state, so one shared instance serves every caller.
 */
public final class EmptyCallback extends mj.l_2 implements lj.a_2 {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(0);
    }

    @Override
    public final Object l() {
        return zi.m_2.a;
    }
}
