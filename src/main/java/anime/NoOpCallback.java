package anime;

import mj.l_2;
import lj.a_2;

import zi.m_2;

/**
 * Shared callback that does nothing and returns m_2.a.
 */
public final class NoOpCallback extends l_2 implements a_2 {
    public static final NoOpCallback instance = new NoOpCallback();
    public NoOpCallback() {
        super(0);
    }
    @Override
    public final Object l() {
        return m_2.a;
    }
}
