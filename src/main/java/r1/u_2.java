/*
 * Sends an event envelope for a source and application id through the sender's transport, with the
 * event type looked up from the captured kind. b() only null-checks the listener.
 */
package r1;

import ff.l0_2;

import app.net.q0_2;

public final class u_2 implements n1.l_2.a_2, sb.f_2 {
    public final Object B;
    public final Object C;
    public final Object D;

    @Override
    public final void b(final Object o) {
        ((b_2)o).getClass();
    }

    @Override
    public final void c(final Object o) {
        final l0_2 sender = (l0_2)this.B;
        final jf.i source = (jf.i)this.C;
        final ue.o_2.a_2 kind = (ue.o_2.a_2)this.D;
        final String applicationId = (String)o;
        final l0_2.b_2 transport = sender.a;
        // The type comes from the static map l0_2.h; a kind absent from the map yields null.
        final ue.h_2 eventType = (ue.h_2)l0_2.h.get(kind);
        final vg.v_2.a_2 eventEnvelopeBuilder = sender.a(source, applicationId);
        eventEnvelopeBuilder.s();
        ue.a_2.D((ue.a_2) eventEnvelopeBuilder.C, eventType);
        // The built envelope is serialized to bytes and handed to the q0_2 transport.
        final byte[] array = ((ue.a_2) eventEnvelopeBuilder.q()).o();
        ((q0_2) transport).c(array);
    }

    public u_2(final Object source, final Object session, final Object type) {
        this.B = source;
        this.C = session;
        this.D = type;
    }
}
