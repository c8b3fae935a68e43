package r1;

/**
 * Ignores its constructor arguments; b() only dereferences the listener, so a null listener
 * throws.
 */
public final class p implements n1.l_2.a_2 {
    public p(final b_2.a_2 event, final l1.z_2 extra, final int value) {
    }

    @Override
    public final void b(final Object o) {
        ((b_2)o).getClass();
    }
}
