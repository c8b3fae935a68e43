/*
 * Keeps only the w1.s_2 resource from its constructor and delivers it to the listener's f(); the
 * event, info, exception and flag are dropped.
 */
package r1;

import java.io.IOException;

public final class t_2 implements n1.l_2.a_2 {
    public final w1.s_2 B;

    @Override
    public final void b(final Object o) {
        ((b_2)o).f(this.B);
    }

    public t_2(final b_2.a_2 event, final w1.p info, final w1.s_2 resource, final IOException ex, final boolean flag) {
        this.B = resource;
    }
}
