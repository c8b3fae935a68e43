package r1;

/**
 * Keeps the payload in B, but b() only null-checks the listener; the event and time are dropped.
 */
public final class v_2 implements n1.l_2.a_2 {
    public final Object B;

    @Override
    public final void b(final Object o) {
        ((b_2)o).getClass();
    }

    public v_2(final b_2.a_2 event, final Object payload, final long time) {
        this.B = payload;
    }
}
