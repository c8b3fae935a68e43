/*
 * apply() passes the event source's id and owner.b() to the incoming u0_2's D method and returns
 * its result. b() only null-checks the listener.
 */
package r1;

import ff.u0_2;
import ff.w0_2;

public final class q_2 implements n1.l_2.a_2, wh.c_2 {
    public final Object B;
    public final Object C;

    @Override
    public final void b(final Object o) {
        ((b_2)o).getClass();
    }

    @Override
    public final Object apply(final Object o) {
        final w0_2 owner = (w0_2)this.B;
        final jf.n_2 eventSource = (jf.n_2)this.C;
        final u0_2 eventBuilder = (u0_2)o;
        final u0_2 defaults = w0_2.d;
        // Dereferencing the owner makes a null owner throw before D is called.
        owner.getClass();
        return eventBuilder.D(eventSource.b(), owner.b());
    }

    public q_2(final Object first, final Object second) {
        this.B = first;
        this.C = second;
    }
}
