/*
 * Bundles two captured objects and reuses them for whichever callback interface invokes it. m()
 * passes the second object to the first object's member c.x0. apply() copies the incoming session
 * message, runs t0_2.C on it and raises its counter by one. It then copies the first object and
 * stores the rebuilt session under the source id.
 */
package r1;

import ff.t0_2;
import ff.u0_2;
import ff.w0_2;

public final class j_2 implements n9.b_2.a_2, n1.l_2.a_2, wh.c_2 {
    public final Object B;
    public final Object C;

    @Override
    public final void b(Object o) {
        ((b_2) o).getClass();
    }

    @Override
    public final Object m() {
        l9.l_2 loader = (l9.l_2) this.B;
        e9.s_2 context = (e9.s_2) this.C;
        return loader.c.x0(context);
    }

    @Override
    public final Object apply(Object o) {
        u0_2 builder = (u0_2) this.B;
        jf.n_2 source = (jf.n_2) this.C;
        t0_2 session = (t0_2) o;
        u0_2 defaults = w0_2.d;
        final vg.v_2.a_2 sessionBuilder = t0_2.I(session);
        sessionBuilder.s();
        t0_2.C((t0_2) sessionBuilder.C);
        // The counter grows by one per call: a session whose G() returns 4 is stored with 5.
        final long nextCount = session.G() + 1L;
        sessionBuilder.s();
        t0_2.B((t0_2) sessionBuilder.C, nextCount);
        final t0_2 builtSession = (t0_2) sessionBuilder.q();
        final vg.v_2.a_2 eventBuilder = u0_2.E(builder);
        final String sourceId = source.b();
        // Dereferencing the id makes a null source id throw before anything is put into the map.
        sourceId.getClass();
        eventBuilder.s();
        u0_2.B((u0_2) eventBuilder.C).put(sourceId, builtSession);
        return (u0_2) eventBuilder.q();
    }

    public j_2(final Object first, final Object second) {
        this.B = first;
        this.C = second;
    }
}
