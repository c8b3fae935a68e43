/*
 * Reads the stored events for one transport context from SQLite, then reads their metadata rows
 * and rebuilds each matching event with that metadata attached. The other two callbacks forward
 * their captured objects to a b_2 listener.
 */
package r1;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Set;

import l1.m0_2;

public final class k_2 implements n1.l_2.a_2, n1.l_2.b_2, m9.r.a_2 {
    public final Object B;
    public final Object C;

    @Override
    public final Object apply(Object o) {
        final m9.r store = (m9.r)this.B;
        final e9.s_2 context = (e9.s_2)this.C;
        final SQLiteDatabase database = (SQLiteDatabase)o;
        final b9.b_2 logger = m9.r.G;
        store.getClass();
        final ArrayList list = new ArrayList();
        // A context with no stored id skips the event query, so the list stays empty.
        final Long contextId = m9.r.m(database, context);
        int i = 0;
        if (contextId != null) {
            // At most store.E.c() rows are read; the row callback receives the list and the
            // context.
            m9.r.y(database.query("events", new String[] { "_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline" }, "context_id = ?", new String[] { contextId.toString() }, (String)null, (String)null, (String)null, String.valueOf(store.E.c())), new m9.o_2(store, list, context));
        }
        final HashMap hashMap = new HashMap();
        // Builds a filter such as "event_id IN (3,7,9)" from the collected ids, with commas only
        // between ids; an empty list gives "event_id IN ()".
        final StringBuilder sb = new StringBuilder("event_id IN (");
        while (i < list.size()) {
            sb.append(((m9.j_2)list.get(i)).b());
            if (i < list.size() - 1) {
                sb.append(',');
            }
            ++i;
        }
        sb.append(')');
        m9.r.y(database.query("event_metadata", new String[] { "event_id", "name", "value" }, sb.toString(), (String[])null, (String)null, (String)null, (String)null), new l9.k_2(1, hashMap));
        final ListIterator listIterator = list.listIterator();
        while (listIterator.hasNext()) {
            final m9.j_2 event = (m9.j_2)listIterator.next();
            // Events with no metadata rows are left in the list unchanged.
            if (hashMap.containsKey(event.b())) {
                final e9.h_2.a_2 metadataBuilder = event.a().i();
                final Iterator iterator2 = ((Set<m9.r.b_2>)hashMap.get(event.b())).iterator();
                while (iterator2.hasNext()) {
                    final m9.r.b_2 pair = (m9.r.b_2)iterator2.next();
                    metadataBuilder.a(pair.a, pair.b);
                }
                final long eventId = event.b();
                final e9.s_2 eventContext = event.c();
                final e9.h_2 metadata = metadataBuilder.b();
                // The replacement goes in through the iterator, so the order of the list is kept.
                listIterator.set(new m9.b_2(eventId, eventContext, metadata));
            }
        }
        return list;
    }

    @Override
    public final void a(final Object o, final l1.s_2 flags) {
        // Hands the dismiss listener to listener.d, together with a b_2.b_3 built from the flags
        // and owner.F.
        final f0_2 owner = (f0_2)this.B;
        final m0_2 dismissListener = (m0_2)this.C;
        final b_2 listener = (b_2)o;
        listener.d(dismissListener, new b_2.b_3(flags, owner.F));
    }

    @Override
    public final void b(final Object o) {
        // Only the second captured object is used here; it is passed to listener.b.
        final q1.f_2 counters = (q1.f_2)this.C;
        final b_2 listener = (b_2)o;
        listener.b(counters);
    }

    public k_2(final Object first, final Object second) {
        this.B = first;
        this.C = second;
    }
}
