package r1;

/**
 * Ignores all three constructor arguments; b() only dereferences the listener, so a null listener
 * throws.
 */
public final class s_2 implements n1.l_2.a_2 {
    public s_2(final b_2.a_2 event, final int first, final int second) {
    }

    @Override
    public final void b(final Object o) {
        ((b_2)o).getClass();
    }
}
