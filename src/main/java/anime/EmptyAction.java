package anime;

import mj.l_2;
import lj.a_2;

import zi.m_2;

/**
 * Shared callback that does nothing and returns m_2.a.
 */
public final class EmptyAction extends l_2 implements a_2 {
    public static final EmptyAction instance = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public final Object l() {
        return m_2.a;
    }
}
