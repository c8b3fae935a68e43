/*
 * Serves five callback interfaces with one owner object in C and one extra object in D. Only b()
 * looks at the kind in B. c() and apply() build protobuf-style messages through s()/q() builders:
 * c() sends an impression envelope as bytes, and apply() appends to a list message and persists
 * it. run() and f() forward the captured pair.
 */
package r1;

import android.view.View;

import app.removebg.background.ColorItemView;
import app.removebg.background.ColorItemViewModel;
import ff.l0_2;
import ff.n0_2;
import ff.o0_2;
import app.net.q0_2;
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundSelectionController;

public final class o_2 implements n1.l_2.a_2, wh.a_2, wh.c_2, sb.f_2, com.airbnb.epoxy.j0_2 {
    public final int B;
    public final Object D;
    public final Object C;

    @Override
    public final void c(final Object o) {
        final l0_2 sender = (l0_2)this.C;
        final jf.i source = (jf.i)this.D;
        final String applicationId = (String)o;
        final l0_2.b_2 transport = sender.a;
        final ue.i eventType = ue.i.IMPRESSION_EVENT_TYPE;
        // Builds the envelope for this source and application id, sets the impression event type,
        // then serializes it to bytes for the transport.
        final vg.v_2.a_2 eventEnvelopeBuilder = sender.a(source, applicationId);
        eventEnvelopeBuilder.s();
        ue.a_2.C((ue.a_2) eventEnvelopeBuilder.C, eventType);
        final byte[] array = ((ue.a_2) eventEnvelopeBuilder.q()).o();
        ((q0_2) transport).c(array);
    }

    @Override
    public final void b(final Object o) {
        // Kind 0 only null-checks the listener; every other kind forwards the event and payload to
        // listener.a.
        switch (this.B) {
            default: {
                final b_2.a_2 event = (b_2.a_2)this.C;
                final w1.s_2 payload = (w1.s_2)this.D;
                final b_2 listener = (b_2)o;
                listener.a(event, payload);
                return;
            }
            case 0: {
                final b_2 listener = (b_2)o;
                listener.getClass();
                return;
            }
        }
    }

    @Override
    public final void run() {
        final ff.h_2 holder = (ff.h_2)this.C;
        // Stores the captured message into the holder's d field.
        holder.d = (ug.e_2)this.D;
    }

    @Override
    public final Object apply(final Object o) {
        final ff.z_2 client = (ff.z_2)this.C;
        final ug.a_2 addition = (ug.a_2)this.D;
        final ug.b_2 current = (ug.b_2)o;
        final ug.b_2 defaults = ff.z_2.c;
        client.getClass();
        // Copies the current list message and adds the captured entry through ug.b_2.B.
        final vg.v_2.a_2 listBuilder = ug.b_2.F(current);
        listBuilder.s();
        ug.b_2.B(addition, (ug.b_2) listBuilder.C);
        final ug.b_2 updated = (ug.b_2) listBuilder.q();
        final o0_2 writer = client.a;
        writer.getClass();
        final n0_2 write = new n0_2(writer, updated);
        // Writing the updated list is wrapped as a completable, and w_2 is built with kind 4 on
        // the client and the updated list.
        final bi.d_2 completable = new bi.d_2(write);
        final w_2 cacheUpdate = new w_2(client, 4, updated);
        final yh.a_2.c_2 emptyAction = yh.a_2.d;
        return new bi.f_2(completable, emptyAction, cacheUpdate);
    }

    @Override
    public final void f(final com.airbnb.epoxy.t_2 model, final Object parent, final View view, final int position) {
        // Forwards an Epoxy click on a color item to the controller, along with the captured
        // string.
        BackgroundSelectionController.onColorItemSelected((BackgroundSelectionController)this.C, (String)this.D, (ColorItemViewModel)model, (ColorItemView)parent, view, position);
    }

    /**
     * The arguments arrive as owner, kind, extra, but are stored as C, B, D.
     */
    public o_2(final Object owner, final int kind, final Object extra) {
        this.B = kind;
        this.C = owner;
        this.D = extra;
    }
}
