/*
 * Ignores its constructor arguments; b() only dereferences the listener, so a null listener
 * throws.
 */
package r1;

public final class n_2 implements n1.l_2.a_2 {
    public n_2(final b_2.a_2 event, final int value) {
    }

    @Override
    public final void b(final Object o) {
        ((b_2)o).getClass();
    }
}
